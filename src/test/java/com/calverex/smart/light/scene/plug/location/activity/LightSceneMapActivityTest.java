/*
 * Checks the map page from start to save. Before the page is built, the test grants fine location,
 * enables the GPS provider and plants a last known fix at -87.62, 41.88 in the shadow
 * LocationManager. It then polls the city label until it begins with the city name. Finally it
 * taps the control carrying the base module's R1 string, expecting the city name and the same
 * coordinates back as the page's result.
 */
package com.calverex.smart.light.scene.plug.location.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The light scene's map page: it starts at the phone's position, names the city there and saves the place. */
@RunWith(RobolectricTestRunner.class)
public class LightSceneMapActivityTest {

    @Test
    public void thePhonesPositionIsLocatedToItsCityAndSaved() throws Exception {
        TestSession.signIn("map@example.com");
        Application app = RuntimeEnvironment.getApplication();
        // Permission, provider and fix are all set before the activity is built, so they are
        // already in place when it starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLongitude(-87.62);
        here.setLatitude(41.88);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        LightSceneMapActivity page = Robolectric.buildActivity(LightSceneMapActivity.class,
                new Intent(app, LightSceneMapActivity.class)).setup().get();
        TextView city = page.findViewById(com.example.smarthome.R.id.light_map_city_info);
        // The city name can arrive after setup, so the loop idles the main looper between checks
        // until the label starts with it.
        TestSession.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return String.valueOf(city.getText()).startsWith("Chicago");
        });
        // Besides the name, the label must show the longitude as given to the fix, -87.62.
        assertTrue(String.valueOf(city.getText()).contains("-87.62"));

        ((View) TestSession.findText(page.getWindow().getDecorView(), page.getString(com.calverex.smart.base.R.string.R1))).performClick();
        // The page finishes straight from the tap, with no looper idle between click and check.
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        Intent result = shadowOf(page).getResultIntent();
        assertEquals("Chicago", result.getStringExtra("city_name"));
        // Longitude and latitude must equal the planted fix within 1e-6, so the saved place is the
        // phone's position, not a rounded city centre.
        assertEquals(-87.62, result.getDoubleExtra("longitude", 0), 1e-6);
        assertEquals(41.88, result.getDoubleExtra("latitude", 0), 1e-6);
    }
}
