/*
 * Checks that the choose_city_then_set_location route stores the tapped city as the current home's
 * location. The test signs in, creates a home in StandInCloud and calls onLogin on the
 * AbsLoginEventService found through ServiceLocator, idling afterwards, before the page is opened.
 * It then lays out the option list, clicks the row named Chicago and reads the home back from
 * StandInCloud.
 */
package com.calverex.smart.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.commonbiz.api.login.AbsLoginEventService;
import com.calverex.smart.dashboard.city.ChooseCityActivity;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.standin.StandInCloud;

import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import unnamed.Router;
import unnamed.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class ChooseCityTest {

    /**
     * Route choose_city_then_set_location lists the cities of the phone's country; the city tapped
     * becomes the current home's location and the page closes.
     */
    @Test
    public void chosenCityBecomesTheHomesLocation() {
        TestSession.signIn("city@example.com");
        // Created with zero coordinates and an empty place name, so the Chicago values asserted at
        // the end can only have come from the choice.
        HomeBean home = StandInCloud.get().createHome("Lakeside", 0, 0, "", Collections.singletonList("Kitchen"));
        ((AbsLoginEventService) ServiceLocator.findService(AbsLoginEventService.class.getName())).onLogin();
        shadowOf(Looper.getMainLooper()).idle();

        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Router.open(screen, "choose_city_then_set_location");
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChooseCityActivity.class.getName(), next.getComponent().getClassName());
        ChooseCityActivity page = Robolectric.buildActivity(ChooseCityActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = page.findViewById(com.calverex.smart.index.select.R.id.optionRecyclerId);
        list.measure(0, 0);
        // A 4000-pixel height gives views to rows down to Chicago; a row that is not laid out is
        // not among the children, and the test would then fail at assertNotNull.
        list.layout(0, 0, 1080, 4000);
        View chicago = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(com.calverex.smart.index.select.R.id.itemNameText);
            if ("Chicago".contentEquals(name.getText())) chicago = row;
        }
        assertNotNull(chicago);
        chicago.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The home is read back from StandInCloud rather than from the page, so the assertions
        // check what was stored; coordinates are compared within 1e-6.
        HomeBean after = StandInCloud.get().home(home.getHomeId());
        assertEquals("Chicago", after.getGeoName());
        assertEquals(-87.630, after.getLon(), 1e-6);
        assertEquals(41.878, after.getLat(), 1e-6);
        assertTrue(page.isFinishing());
    }
}
