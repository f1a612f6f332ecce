/*
 * Checks the US location page against the cloud. The page opens with the home's country already
 * set, and the state is picked from a region dialog that closes on the pick. A four-digit zip code
 * makes save show a toast and keep the page open; a five-digit one saves and finishes it. A new
 * page instance must then show all four saved fields, which shows they were read back rather than
 * kept by the first instance.
 */
package com.calverex.security.vas.setting.hosting.location.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.calverex.security.base.toolbar.ActivityToolBar;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NoonLightLocationInfoActivityTest {

    private static LocationSettingItemView field(NoonLightLocationInfoActivity page, int id) {
        return page.findViewById(id);
    }

    /**
     * The monitoring centre's location page (declared: the hosting settings' skill rows that open it come from the
     * cloud): a US address whose state is picked from the country's regions; a zip code of other than five digits is
     * refused, a complete one is saved to the cloud and shown when the page opens again.
     */
    @Test
    public void savesTheHomeAddressInTheUnitedStates() throws Exception {
        TestSession.signInWithDevice("location@example.com", StandInDevice.Kind.SENSOR);
        NoonLightLocationInfoActivity page = Robolectric.buildActivity(NoonLightLocationInfoActivity.class).setup().get();
        // Waiting on the country text marks the end of the page's first load; the name is asserted
        // only after it.
        TestSession.waitFor(() -> "United States".contentEquals(((TextView) page.findViewById(R.id.security_location_country)).getText()));
        assertEquals("Lakeside", ((TextView) page.findViewById(R.id.security_location_name)).getText().toString());
        field(page, R.id.security_location_address).setText("1 Market Street");
        field(page, R.id.security_location_city).setText("San Francisco");
        // Four digits on purpose, so the first save is refused by the zip code check.
        field(page, R.id.security_location_zipcode).setText("9410");
        field(page, R.id.security_location_state).performClick();
        Dialog regions = ShadowDialog.getLatestDialog();
        View decor = regions.getWindow().getDecorView();
        TestSession.waitFor(() -> TestSession.findText(decor, "California") != null);
        TestSession.findText(decor, "California").performClick();
        // Picking a region dismisses the dialog as well as filling the field.
        assertFalse(regions.isShowing());
        assertEquals("California", field(page, R.id.security_location_state).getText().toString());

        ActivityToolBar toolbar = page.findViewById(R.id.security_code_toolbar);
        toolbar.getRightImageView().performClick();
        // The toast is read right after the click with no wait, so a short zip code is refused
        // synchronously and the page stays open.
        assertEquals("Enter a 5-digit zip code", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());

        // With five digits the same save button gets through and the page finishes.
        field(page, R.id.security_location_zipcode).setText("94105");
        toolbar.getRightImageView().performClick();
        TestSession.waitFor(page::isFinishing);
        assertTrue(page.isFinishing());

        // A second instance has only what it loads, so each field checks what was stored.
        NoonLightLocationInfoActivity again = Robolectric.buildActivity(NoonLightLocationInfoActivity.class).setup().get();
        TestSession.waitFor(() -> "1 Market Street".contentEquals(field(again, R.id.security_location_address).getText()));
        assertEquals("San Francisco", field(again, R.id.security_location_city).getText().toString());
        assertEquals("California", field(again, R.id.security_location_state).getText().toString());
        assertEquals("94105", field(again, R.id.security_location_zipcode).getText().toString());
    }
}
