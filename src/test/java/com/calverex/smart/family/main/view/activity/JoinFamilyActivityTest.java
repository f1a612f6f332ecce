/*
 * Tests joining a home by invitation code through two accounts. The owner creates a home, gets a
 * code from the SDK member API, and signs out. A guest then signs in, opens the join page through
 * the router, types the code and submits it. The order is required: the code must be fetched and
 * its callback delivered while the owner is still signed in.
 */
package com.calverex.smart.family.main.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.calverex.smart.family.main.view.R;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.standin.StandInCloud;

import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.Router;

@RunWith(RobolectricTestRunner.class)
public class JoinFamilyActivityTest {

    /**
     * Wraps TestSession.signIn; after a logout, calling it again switches the session to another
     * account.
     */
    private static void signIn(String account) {
        TestSession.signIn(account);
    }

    /** A second account types the owner's invitation code on the join_family page and is then in the home. */
    @Test
    public void invitationCodeJoinsTheHome() {
        signIn("owner@example.com");
        HomeBean home = StandInCloud.get().createHome("Hillside", 0, 0, "", Collections.singletonList("Hall"));
        // A one-element array lets the anonymous callback store its result, since a local variable
        // captured by an inner class must be effectively final.
        final String[] code = new String[1];
        ThingHomeSdk.getMemberInstance().createInvitationCode(home.getHomeId(), new IThingDataCallback<String>() {
            @Override
            public void onSuccess(String result) {
                code[0] = result;
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                // Throwing from the callback fails the test when the cloud refuses to make a code,
                // rather than leaving the code null.
                throw new AssertionError(errorCode + " " + errorMessage);
            }
        });
        // The callback runs only when the main looper is idled; until then code[0] is still null.
        shadowOf(Looper.getMainLooper()).idle();
        // Logging out before signing the guest in ensures the join is done by a different account
        // from the home's owner.
        StandInCloud.get().logout();
        signIn("guest@example.com");

        // A bare host activity gives the router something to start from. The started intent is
        // recorded, not launched, so the test can build the target page from it.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Router.open(screen, "join_family", null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(JoinFamilyActivity.class.getName(), next.getComponent().getClassName());

        // Building the page from the router's intent keeps whatever extras the route put on it.
        JoinFamilyActivity page = Robolectric.buildActivity(JoinFamilyActivity.class, next).setup().get();
        EditText input = page.findViewById(R.id.et_invite_code);
        Button submit = page.findViewById(R.id.btn_join_submit);
        // The code is typed in lower case, so the test passes only if the join accepts the code
        // regardless of letter case. Setting the text must enable the submit button.
        input.setText(code[0].toLowerCase());
        assertTrue(submit.isEnabled());
        submit.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Lists the names of the homes the guest now has, so the assertion below can print them if
        // Hillside is missing.
        List<String> names = new ArrayList<>();
        for (HomeBean h : StandInCloud.get().homes()) names.add(h.getName());
        assertTrue(names.toString(), names.contains("Hillside"));
        assertTrue(page.isFinishing());
    }
}
