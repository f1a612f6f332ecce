/*
 * Robolectric tests cover the emergency contact edit page. openOnStoredContact stores a contact
 * with only the first name "Ann", reads back its id, and opens the page on a matching
 * EmergencyBean passed as the "emergencyBean" extra. tapSave taps the toolbar's right icon and
 * idles so the save can finish. Typing the last name saves "Ann Lee" and closes the page with
 * RESULT_OK; leaving the last name blank leaves the stored name as it was and keeps the page open.
 */
package com.calverex.security.vas.setting.emergency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.calverex.sdk.armlib.security.ThingSecuritySdk;
import com.calverex.sdk.security.bean.emergency.EmergencyContactBean;
import com.calverex.sdk.security.callback.IThingSecurityResultCallback;
import com.calverex.security.base.toolbar.ActivityToolBar;
import com.calverex.security.vas.setting.emergency.bean.EmergencyBean;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.HomeContextUtils;

@RunWith(RobolectricTestRunner.class)
public class EmergencyEditActivityTest {

    /** Signs in, stores one contact in the cloud and opens the edit page on it. */
    private static EmergencyEditActivity openOnStoredContact() {
        TestSession.signInWithDevice("sos-edit@example.com", StandInDevice.Kind.SENSOR);
        // The stored contact has the name "Ann" only, so the edit page opens with an empty
        // last-name field.
        ThingSecuritySdk.getInstance().addEmergencyContact(HomeContextUtils.getCurrentHomeId(), "Ann", "5550100", "1", "", "",
            new IThingSecurityResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                }

                @Override
                public void onFailure(String errorCode, String errorMsg) {
                    throw new AssertionError(errorCode);
                }
            });
        // Idling completes the add before contacts() reads the list back.
        shadowOf(Looper.getMainLooper()).idle();
        // The fresh account holds only this contact, so index 0 is the one just stored; its id
        // ties the edit to it.
        EmergencyContactBean stored = EmergencyAddActivityTest.contacts().get(0);
        // The bean copies the stored fields except the last name, which stays unset.
        EmergencyBean bean = new EmergencyBean();
        bean.setId(stored.id);
        bean.setFirstName("Ann");
        bean.setAreaCode("1");
        bean.setPhone("5550100");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EmergencyEditActivity.class)
            .putExtra("emergencyBean", bean).putExtra("size", 1);
        EmergencyEditActivity page = Robolectric.buildActivity(EmergencyEditActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    private static void tapSave(EmergencyEditActivity page) {
        ((ActivityToolBar) page.findViewById(R.id.security_maintenance_toolbar)).getRightImageView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The owner types the missing last name and saves: the cloud keeps the contact under the full name and the page closes. */
    @Test
    public void editedContactIsSaved() {
        EmergencyEditActivity page = openOnStoredContact();
        ((EditText) page.findViewById(R.id.security_emergency_edit_tv_last_name_content)).setText("Lee");
        tapSave(page);

        // The saved name joins first and last with a space: "Ann" and "Lee" become "Ann Lee".
        assertEquals("Ann Lee", EmergencyAddActivityTest.contacts().get(0).userName);
        assertTrue(page.isFinishing());
        // RESULT_OK lets the page that opened the editor know a change was saved.
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    /** A blank last name is refused before anything reaches the cloud; the page stays open. */
    @Test
    public void blankLastNameIsNotSaved() {
        EmergencyEditActivity page = openOnStoredContact();
        tapSave(page);

        // The unchanged name "Ann" shows no update reached the cloud.
        assertEquals("Ann", EmergencyAddActivityTest.contacts().get(0).userName);
        assertFalse(page.isFinishing());
    }
}
