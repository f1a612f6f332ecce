package com.calverex.smart.card_weather_dpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calverex.smart.dashboard.activity.WeatherDetailActivity;
import com.calverex.smart.dashboard.city.ChooseCityActivity;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.hometab.activity.FamilyHomeActivity;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;

import unnamed.Router;

/** The device tab's weather card (template name ThingMainPageWeather) on the started app. */
@RunWith(RobolectricTestRunner.class)
public class WeatherCardProviderTest {

    private static TextView shown(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = shown(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Signs in with one home, opens route home and waits until the card shows the text. */
    private static TextView homeShowing(String email, double lon, double lat, String geoName, String text) {
        TestSession.signIn(email);
        HomeBean home = StandInCloud.get().createHome("Hillside", lon, lat, geoName, Collections.singletonList("Bedroom"));
        StandInCloud.get().bindDevice(home.getHomeId(), StandInDevice.Kind.SENSOR);
        TestSession.announceLogin();
        Application app = RuntimeEnvironment.getApplication();
        Router.open(app, "home");
        Activity activity = Robolectric.buildActivity(FamilyHomeActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TextView view = null;
        for (int i = 0; i < 50 && view == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            view = shown(activity.getWindow().getDecorView(), text);
        }
        assertNotNull(text, view);
        return view;
    }

    private static String openedByTap(View view) {
        while (!view.isClickable()) view = (View) view.getParent();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        return next.getComponent().getClassName();
    }

    /**
     * A home with a location: the card shows its sensor's temperature and the other readings
     * (the stand-in cloud has no outdoor weather); a tap opens the weather detail.
     */
    @Test
    public void homeWithLocationShowsItsWeatherAndOpensTheDetail() {
        TextView temperature = homeShowing("weathercard@example.com", 120.1, 30.2, "Hangzhou", "21.5°C");
        View card = (View) temperature.getParent().getParent();
        assertNotNull(shown(card, "Humidity 45%"));
        assertEquals(WeatherDetailActivity.class.getName(), openedByTap(temperature));
    }

    /** A home without a location: the card asks for one, and a tap opens the city choice. */
    @Test
    public void homeWithoutLocationOpensTheCityChoice() {
        TextView welcome = homeShowing("nolocation@example.com", 0, 0, "", "Welcome home");
        assertEquals(ChooseCityActivity.class.getName(), openedByTap(welcome));
    }
}
