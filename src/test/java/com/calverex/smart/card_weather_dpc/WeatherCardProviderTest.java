/*
 * Robolectric tests that sign a user in, create homes in StandInCloud, open the home page through
 * the "home" route, and then search the window's view tree for the weather card's texts and check
 * which activity a tap on them starts. openHome takes a snapshot of the observers on
 * WeatherManager's private weatherData LiveData before the page opens. The @After method removes
 * every observer added since then, so a home page left open does not keep reacting to weather in
 * later tests. A text counts as found only once it is shown, after the main looper has been
 * advanced.
 */
package com.calverex.smart.card_weather_dpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.dashboard.activity.WeatherDetailActivity;
import com.calverex.smart.dashboard.city.ChooseCityActivity;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.hometab.activity.FamilyHomeActivity;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.calverex.smart.standin.StandInWeather;
import com.example.smarthome.TestSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import unnamed.Router;
import unnamed.WeatherManager;

/** The device tab's weather card (template name ThingMainPageWeather) on the started app. */
@RunWith(RobolectricTestRunner.class)
public class WeatherCardProviderTest {

    /**
     * Depth-first search for the first TextView whose text matches exactly. isShown requires the
     * view and all its ancestors to be visible, so texts in hidden parts of the card are skipped.
     * contentEquals compares characters, so styled text still matches. The search returns null
     * when no view matches.
     */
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

    /**
     * Polls up to 50 times and advances the main looper's clock by 200 ms before each look, so
     * delayed work gets up to 10 seconds of simulated time. If the text never appears, the test
     * fails with the awaited text as the message.
     */
    private static TextView waitFor(ActivityController<FamilyHomeActivity> home, String text) {
        TextView view = null;
        for (int i = 0; i < 50 && view == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            view = shown(home.get().getWindow().getDecorView(), text);
        }
        assertNotNull(text, view);
        return view;
    }

    /**
     * Creates a home with the single room "Bedroom" at the given coordinates and binds a sensor to
     * it. Callers keep the returned bean only when they later switch to that home.
     */
    private static HomeBean homeWithSensor(String name, double lon, double lat, String geoName) {
        HomeBean home = StandInCloud.get().createHome(name, lon, lat, geoName, Collections.singletonList("Bedroom"));
        StandInCloud.get().bindDevice(home.getHomeId(), StandInDevice.Kind.SENSOR);
        return home;
    }

    /**
     * Observers already on weatherData when openHome ran. It starts empty, so if a test never
     * calls openHome, the cleanup removes every observer present.
     */
    private List<Observer<Object>> earlierObservers = new ArrayList<>();

    /** The weather LiveData of unnamed.WeatherManager, on which each weather card provider observes forever. */
    @SuppressWarnings("unchecked")
    private static LiveData<Object> weatherData() throws ReflectiveOperationException {
        // The field is static, so get(null) reads it without an instance.
        Field data = WeatherManager.class.getDeclaredField("weatherData");
        data.setAccessible(true);
        return (LiveData<Object>) data.get(null);
    }

    @SuppressWarnings("unchecked")
    private static List<Observer<Object>> weatherObservers() throws ReflectiveOperationException {
        // mObservers is LiveData's private observer map. Iterating it yields entries keyed by
        // observer, and only the keys are copied into a new list that the caller may change
        // freely.
        Field map = LiveData.class.getDeclaredField("mObservers");
        map.setAccessible(true);
        List<Observer<Object>> observers = new ArrayList<>();
        for (Map.Entry<Observer<Object>, ?> entry : (Iterable<Map.Entry<Observer<Object>, ?>>) map.get(weatherData())) {
            observers.add(entry.getKey());
        }
        return observers;
    }

    /** The home page is left open: only its weather card's observers are taken off WeatherManager. */
    @After
    public void dropThisHomesWeatherObservers() throws ReflectiveOperationException {
        // The observers present now, minus those recorded before openHome, are the ones this
        // test's home page added. removeAll changes only the copy, and LiveData is changed only by
        // removeObserver.
        List<Observer<Object>> added = weatherObservers();
        added.removeAll(earlierObservers);
        for (Observer<Object> observer : added) {
            weatherData().removeObserver(observer);
        }
    }

    private ActivityController<FamilyHomeActivity> openHome() throws ReflectiveOperationException {
        // The snapshot must come before login and the route open, because those steps come before
        // the card registers its observers.
        earlierObservers = weatherObservers();
        TestSession.announceLogin();
        Application app = RuntimeEnvironment.getApplication();
        Router.open(app, "home");
        // The route only starts an intent, so the activity is built from that intent. setup()
        // drives it through create, start and resume and makes it visible.
        return Robolectric.buildActivity(FamilyHomeActivity.class, shadowOf(app).getNextStartedActivity()).setup();
    }

    /**
     * Class name of the activity that a tap on the view starts, compared with an expected class by
     * the tests.
     */
    private static String openedByTap(View view) {
        return tap(view).getComponent().getClassName();
    }

    /**
     * Climbs to the first clickable ancestor, since a found text sits inside a clickable
     * container. Earlier queued start requests are cleared so the returned intent is the one this
     * click produced. The looper is idled so a click handler that posts work can still start the
     * activity.
     */
    private static Intent tap(View view) {
        while (!view.isClickable()) view = (View) view.getParent();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        // A tap that starts nothing fails here, not later with a null pointer in openedByTap.
        assertNotNull(next);
        return next;
    }

    /**
     * A home with a location: the card shows its sensor's temperature and the other readings
     * (the stand-in cloud has no outdoor weather); a tap opens the weather detail.
     */
    @Test
    public void homeWithLocationShowsItsWeatherAndOpensTheDetail() throws ReflectiveOperationException {
        TestSession.signIn("weathercard@example.com");
        // Longitude 120.1, latitude 30.2 and a geo name make this a located home. The bound sensor
        // supplies the temperature the card is expected to show.
        homeWithSensor("Hillside", 120.1, 30.2, "Hangzhou");
        ActivityController<FamilyHomeActivity> home = openHome();

        // The temperature text is also the tap target; tap walks up from it to its clickable
        // ancestor.
        TextView temperature = waitFor(home, "21.5°C");
        assertNotNull(waitFor(home, "Humidity 45%"));
        assertEquals(WeatherDetailActivity.class.getName(), openedByTap(temperature));
    }

    /**
     * A home without a location: the card asks for one and a tap opens the city choice; switching
     * to a home with a location shows that home's weather.
     */
    @Test
    public void homeWithoutLocationOpensTheCityChoiceUntilTheHomeChanges() throws ReflectiveOperationException {
        TestSession.signIn("nolocation@example.com");
        // Longitude 0, latitude 0 and an empty geo name create the home without a location. The
        // page is expected to open on this home, since its card asks for a location. The located
        // home is kept for the switch.
        homeWithSensor("Lakeside", 0, 0, "");
        HomeBean located = homeWithSensor("Hillside", 120.1, 30.2, "Hangzhou");
        ActivityController<FamilyHomeActivity> home = openHome();

        assertEquals(ChooseCityActivity.class.getName(), openedByTap(waitFor(home, "Welcome home")));

        Bundle extras = new Bundle();
        // The switchFamily route takes the home id as a string extra.
        extras.putString("id", String.valueOf(located.getHomeId()));
        Router.open(home.get(), "switchFamily", extras);
        // Router.open was given the running activity, so the intent is read from that activity's
        // shadow and delivered back to it through newIntent, without building a second home page.
        home.newIntent(shadowOf(home.get()).getNextStartedActivity());
        assertNotNull(waitFor(home, "21.5°C"));
    }

    /**
     * A home without a location: Chicago chosen through the card's city choice, the card shows the
     * weather reported there, and a tap opens the detail page showing it.
     */
    @Test
    public void chosenCityShowsItsReportedWeatherOnTheCardAndTheDetail() throws ReflectiveOperationException {
        TestSession.signIn("chicago@example.com");
        // No sensor is bound here, and StandInWeather.report registers Sunny at 25 as the weather
        // reported for Chicago.
        StandInCloud.get().createHome("Lakeside", 0, 0, "", Collections.singletonList("Bedroom"));
        StandInWeather.report("Chicago", "Sunny", 25);
        ActivityController<FamilyHomeActivity> home = openHome();

        // Tapping the prompt yields the city choice intent, from which ChooseCityActivity is
        // built. Idling lets its option list load.
        ChooseCityActivity cities = Robolectric.buildActivity(ChooseCityActivity.class, tap(waitFor(home, "Welcome home"))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = cities.findViewById(com.calverex.smart.index.select.R.id.optionRecyclerId);
        // Without layout the RecyclerView has no row views to search. Measuring unconstrained and
        // laying out on a 1080 by 4000 area makes it create rows that shown can find.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        // The found label is climbed to its clickable row before the click. The chosen city then
        // has to reach the home page, which the next waitFor polls.
        View chicago = shown(list, "Chicago");
        while (!chicago.isClickable()) chicago = (View) chicago.getParent();
        chicago.performClick();

        // The card's line combines the chosen city and the reported condition.
        assertNotNull(waitFor(home, "Chicago · Sunny"));
        // The reported 25 appears with one decimal as "25.0°C". The detail page is built from the
        // intent that a tap on that text starts.
        WeatherDetailActivity detail = Robolectric.buildActivity(WeatherDetailActivity.class, tap(waitFor(home, "25.0°C"))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Sunny", ((TextView) detail.findViewById(com.example.smarthome.R.id.weather_condition_text)).getText().toString());
        // Exact comparison, including the full-width colon after the label.
        assertEquals("Temperature：25.0°C", ((TextView) detail.findViewById(com.example.smarthome.R.id.weather_current_value_text)).getText().toString());
    }
}
