/*
 * Robolectric tests cover the add-emergency-contact page reached through the "emergencyAdd" route.
 * open() routes from a launcher, asserts the started class and builds the page from that intent.
 * fill() types all four fields and taps the toolbar's right icon, which saves. contacts() reads
 * the current home's contacts back from the cloud; it has package access because the edit and
 * order tests in this package use it too. A valid form stores one contact under the joined name,
 * and a malformed email shows an error and stores nothing.
 */
package com.calverex.security.vas.setting.emergency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calverex.sdk.armlib.security.ThingSecuritySdk;
import com.calverex.sdk.security.bean.emergency.EmergencyContactBean;
import com.calverex.sdk.security.callback.IThingSecurityResultCallback;
import com.calverex.security.base.toolbar.ActivityToolBar;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.LauncherActivity;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.HomeContextUtils;
import unnamed.Router;

@RunWith(RobolectricTestRunner.class)
public class EmergencyAddActivityTest {

    /**
     * Routes to the add page and returns it set up and idle.
     */
    private static EmergencyAddActivity open() {
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // An empty Bundle passes no extras, so the page opens for a new contact.
        Router.open(launcher, "emergencyAdd", new Bundle());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EmergencyAddActivity.class.getName(), next.getComponent().getClassName());
        // Building from the captured intent gives the page the same extras the route set.
        EmergencyAddActivity page = Robolectric.buildActivity(EmergencyAddActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /**
     * Fills first name, last name, phone and the given email, then saves.
     */
    private static void fill(Activity page, String email) {
        ((EditText) page.findViewById(R.id.emergency_add_first_name_et)).setText("Ann");
        ((EditText) page.findViewById(R.id.emergency_add_last_name_et)).setText("Lee");
        ((EditText) page.findViewById(R.id.emergency_add_account_name_et)).setText("5550100");
        ((EditText) page.findViewById(R.id.emergency_add_email_name_et)).setText(email);
        ((ActivityToolBar) page.findViewById(R.id.emergency_add_toolbar)).getRightImageView().performClick();
        // Idling lets the save request and its callback finish before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The current home's emergency contacts in the cloud. */
    static List<EmergencyContactBean> contacts() {
        // The list is filled inside the success callback, so it is only complete once the idle
        // below has run the callback.
        List<EmergencyContactBean> out = new ArrayList<>();
        ThingSecuritySdk.getInstance().getEmergencyContacts(HomeContextUtils.getCurrentHomeId(), new IThingSecurityResultCallback<ArrayList<EmergencyContactBean>>() {
            @Override
            public void onSuccess(ArrayList<EmergencyContactBean> result) {
                out.addAll(result);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // A refused read fails the test rather than returning an empty list, which would
                // look like "nothing saved".
                throw new AssertionError(errorCode);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return out;
    }

    /** Route emergencyAdd: the names and phone saved become the home's emergency contact in the cloud. */
    @Test
    public void routeAddsAnEmergencyContact() {
        TestSession.signInWithDevice("sos-add@example.com", StandInDevice.Kind.SENSOR);
        EmergencyAddActivity page = open();
        fill(page, "ann@example.com");
        List<EmergencyContactBean> saved = contacts();
        assertEquals(1, saved.size());
        // The first and last names are stored joined by a space: "Ann" and "Lee" become "Ann Lee".
        assertEquals("Ann Lee", saved.get(0).userName);
        assertEquals("5550100", saved.get(0).phone);
        // A successful save closes the page.
        assertTrue(page.isFinishing());
    }

    /** A malformed email is refused on the page: the error shows and nothing is saved. */
    @Test
    public void malformedEmailIsRefused() {
        TestSession.signInWithDevice("sos-bad@example.com", StandInDevice.Kind.SENSOR);
        EmergencyAddActivity page = open();
        fill(page, "ann-at-example");
        TextView error = page.findViewById(R.id.emergency_add_error_tv);
        assertEquals(View.VISIBLE, error.getVisibility());
        // The check on the page stops the save: the error text is shown, and the cloud list stays
        // empty.
        assertEquals("The email address is not valid", error.getText().toString());
        assertTrue(contacts().isEmpty());
    }
}
