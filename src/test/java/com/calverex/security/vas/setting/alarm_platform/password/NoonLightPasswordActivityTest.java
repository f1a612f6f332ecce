package com.calverex.security.vas.setting.alarm_platform.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NoonLightPasswordActivityTest {

    /**
     * The monitoring centre password page (declared: nothing in the tree opens it, so by intent): confirm is on only
     * at the given length; the check starts with the home's monitoring centre, which this cloud does not run, so the
     * cloud's message shows and the page stays, its result cancelled.
     */
    @Test
    public void confirmChecksThePasswordWithTheCloud() throws Exception {
        TestSession.signInWithDevice("mcpass@example.com", StandInDevice.Kind.SENSOR);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoonLightPasswordActivity.class).putExtra("length", "4");
        NoonLightPasswordActivity page = Robolectric.buildActivity(NoonLightPasswordActivity.class, intent).setup().get();
        EditText input = page.findViewById(R.id.security_mc_password_input);
        Button confirm = page.findViewById(R.id.security_mc_password_confirm);
        input.setText("135");
        assertFalse(confirm.isEnabled());
        input.setText("1357");
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        TestSession.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("the cloud does not hold the API thing.m.security.mc.type.get", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
    }
}
