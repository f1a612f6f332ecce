/*
 * Robolectric tests for binding, changing and unbinding a dealer code. submit types a code into an
 * EditText, clicks a button and idles. dealerId reads the bound dealer id from preferences under
 * the key DealerCodeRequest provides, which is how each step's effect is checked.
 * StandInDealerCodes registers codes with their dealer and channel ids before the pages run. The
 * first test submits an unknown code and then a known one on BindDealerActivity. The second binds
 * a code, opens the manage page by route, changes to a second dealer, refreshes the manage page
 * through onActivityResult, then unbinds through UnbindDealerCodeFragment.
 */
package com.calverex.security.vas.dealercode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calverex.security.vas.dealercode.bind.BindDealerActivity;
import com.calverex.smart.android.base.utils.PreferencesUtil;
import com.calverex.smart.standin.StandInDealerCodes;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.LauncherActivity;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DealerCodeRequest;
import unnamed.Router;

@RunWith(RobolectricTestRunner.class)
public class DealerCodeTest {

    /**
     * Reading from preferences checks what the pages stored, not what a page currently shows.
     */
    private static String dealerId() {
        return PreferencesUtil.getString(DealerCodeRequest.Companion.dealerIdKey());
    }

    /**
     * Taking the input and button ids as parameters lets the same helper drive both the bind page
     * and the change page.
     */
    private static void submit(Activity page, int input, int button, String code) {
        ((EditText) page.findViewById(input)).setText(code);
        page.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The binding page binds the user to the dealer of a known code; an unknown code is refused with a note. */
    @Test
    public void bindPageBindsTheDealerOfAKnownCode() {
        TestSession.signInWithDevice("dealer-bind@example.com", StandInDevice.Kind.PLUG);
        // Code A7K2 maps to dealer-7 in channel-3; every other code is unknown to
        // StandInDealerCodes.
        StandInDealerCodes.addDealer("A7K2", "dealer-7", "channel-3");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindDealerActivity.class);
        BindDealerActivity page = Robolectric.buildActivity(BindDealerActivity.class, intent).setup().get();

        // ZZZZ isn't registered, so the note appears and the page stays open.
        submit(page, R.id.security_dealer_bind_input, R.id.security_dealer_bind_submit, "ZZZZ");
        assertEquals(View.VISIBLE, page.findViewById(R.id.security_dealer_code_note).getVisibility());
        assertFalse(page.isFinishing());

        submit(page, R.id.security_dealer_bind_input, R.id.security_dealer_bind_submit, "A7K2");
        // The known code stores its dealer id, dealer-7, and the page closes.
        assertEquals("dealer-7", dealerId());
        assertTrue(page.isFinishing());
    }

    /** The dealer code route shows the bound code; its change entry moves the user to another dealer, and unbinding ends it. */
    @Test
    public void managePageChangesAndUnbindsTheCode() {
        TestSession.signInWithDevice("dealer-manage@example.com", StandInDevice.Kind.PLUG);
        StandInDealerCodes.addDealer("A7K2", "dealer-7", "channel-3");
        // A second dealer in the same channel gives the change page a code to move to.
        StandInDealerCodes.addDealer("B3M9", "dealer-9", "channel-3");
        BindDealerActivity bind = Robolectric.buildActivity(BindDealerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BindDealerActivity.class)).setup().get();
        // The code is bound first, so the manage page has a code to show and unbind is enabled.
        submit(bind, R.id.security_dealer_bind_input, R.id.security_dealer_bind_submit, "A7K2");

        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Clearing the queue lets nextPage find the page the route started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Router.open(launcher, "tag_dealer_code", new Bundle());
        ManageDealerCodeActivity manage = TestSession.nextPage(ManageDealerCodeActivity.class);
        assertEquals("A7K2", ((TextView) manage.findViewById(R.id.security_dealer_code)).getText().toString());
        assertTrue(manage.findViewById(R.id.security_dealer_unbind).isEnabled());

        manage.findViewById(R.id.security_dealer_change).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ChangeDealerCodeActivity change = TestSession.nextPage(ChangeDealerCodeActivity.class);
        submit(change, R.id.security_dealer_change_input, R.id.security_dealer_change_submit, "B3M9");
        assertEquals("dealer-9", dealerId());
        // Besides storing dealer-9, the change page reports RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());

        UnbindDealerCodeFragment fragment = (UnbindDealerCodeFragment) manage.getSupportFragmentManager()
                .findFragmentById(R.id.security_mc_policy_web);
        // Robolectric doesn't deliver the change page's result to the manage page by itself, so it
        // is passed in by hand; the code text then reads B3M9, showing that the page reloads the
        // binding on that result.
        manage.onActivityResult(1, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("B3M9", ((TextView) manage.findViewById(R.id.security_dealer_code)).getText().toString());
        fragment.unbindDealerCode();
        shadowOf(Looper.getMainLooper()).idle();
        // After unbinding, the stored dealer id reads empty and the manage page finishes.
        assertEquals("", dealerId());
        assertTrue(manage.isFinishing());
    }
}
