/*
 * Checks the weather_details route for a home holding a sensor. openWeatherDetail signs in,
 * creates a home with a place name and one room, binds a SENSOR device and calls onLogin before
 * any page opens. It then opens the route from a plain activity and builds WeatherDetailActivity
 * from the started intent. The test reads the current-value text and the first row of the
 * dashboard list.
 */
package com.calverex.smart.dashboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.commonbiz.api.login.AbsLoginEventService;
import com.calverex.smart.dashboard.activity.WeatherDetailActivity;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;

import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import unnamed.Router;
import unnamed.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class WeatherDetailTest {

    private static WeatherDetailActivity openWeatherDetail() {
        TestSession.signIn("weather@example.com");
        HomeBean home = StandInCloud.get().createHome("Hillside", 120.1, 30.2, "Hangzhou", Collections.singletonList("Bedroom"));
        // The sensor is bound before onLogin so it is already in the home when the login work
        // runs.
        StandInCloud.get().bindDevice(home.getHomeId(), StandInDevice.Kind.SENSOR);
        ((AbsLoginEventService) ServiceLocator.findService(AbsLoginEventService.class.getName())).onLogin();
        shadowOf(Looper.getMainLooper()).idle();

        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Router.open(screen, "weather_details");
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(WeatherDetailActivity.class.getName(), next.getComponent().getClassName());
        WeatherDetailActivity page = Robolectric.buildActivity(WeatherDetailActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /**
     * Route weather_details opens the weather detail of the current home: its sensor's temperature
     * as the current value, the other readings (humidity) in the list.
     */
    @Test
    public void weatherDetailsRouteShowsTheHomesReadings() {
        WeatherDetailActivity page = openWeatherDetail();
        TextView current = page.findViewById(com.example.smarthome.R.id.weather_current_value_text);
        // The separator is the full-width colon "：", so an ASCII colon in the expected text would
        // not match.
        assertEquals("Temperature：21.5°C", current.getText().toString());
        RecyclerView list = page.findViewById(com.example.smarthome.R.id.weather_dashboard_list);
        assertEquals(View.VISIBLE, list.getVisibility());
        // Without measure and layout the list would have no child views and getChildAt(0) would
        // return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        // Temperature goes to the current-value text, so the first list row is the next reading,
        // humidity.
        View row = list.getChildAt(0);
        assertEquals("Humidity", ((TextView) row.findViewById(com.example.smarthome.R.id.dashboard_item_name)).getText().toString());
        assertEquals("45%", ((TextView) row.findViewById(com.example.smarthome.R.id.dashboard_item_value)).getText().toString());
    }
}
