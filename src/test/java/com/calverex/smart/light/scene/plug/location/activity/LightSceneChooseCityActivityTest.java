/*
 * Drives the city chooser under Robolectric. After a signed-in session, it waits for province rows
 * to load, taps one to get its cities, then taps a city and reads the coordinates the page sets as
 * its result. waitForText polls by idling the main looper between checks, so work posted to the
 * main thread can land before each look.
 */
package com.calverex.smart.light.scene.plug.location.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The light scene's place choice: the country's provinces, then a province's cities; a city comes back as coordinates. */
@RunWith(RobolectricTestRunner.class)
public class LightSceneChooseCityActivityTest {

    /**
     * Returns the label's parent rather than the label, because the test clicks that row and looks
     * up child views in it; the second lookup relies on waitFor having already seen the text.
     */
    private static View waitForText(Activity page, String text) throws InterruptedException {
        TestSession.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return TestSession.findText(page.getWindow().getDecorView(), text) != null;
        });
        return (View) TestSession.findText(page.getWindow().getDecorView(), text).getParent();
    }

    @Test
    public void aProvinceLeadsToItsCitiesAndACityComesBackAsItsPosition() throws Exception {
        TestSession.signIn("place@example.com");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LightSceneChooseCityActivity.class);
        LightSceneChooseCityActivity page = Robolectric.buildActivity(LightSceneChooseCityActivity.class, intent).setup().get();

        View illinois = waitForText(page, "Illinois");
        waitForText(page, "California");
        // a province is a region: it leads on, it is not a result
        assertNull(TestSession.findText(page.getWindow().getDecorView(), "Chicago"));
        illinois.performClick();

        View chicago = waitForText(page, "Chicago");
        // The city row's light_area_child view must be GONE, and the page must still be open until
        // a city itself is tapped.
        assertEquals(View.GONE, chicago.findViewById(com.example.smarthome.R.id.light_area_child).getVisibility());
        assertFalse(page.isFinishing());
        chicago.performClick();
        // Idling lets the tap's posted work run before the finish state and result are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        Intent result = shadowOf(page).getResultIntent();
        // Coordinates compare within 1e-6, so -87.630 accepts values from -87.630001 to
        // -87.629999; a missing extra reads as the default 0 and fails.
        assertEquals(-87.630, result.getDoubleExtra("longitude", 0), 1e-6);
        assertEquals(41.878, result.getDoubleExtra("latitude", 0), 1e-6);
    }
}
