/*
 * Exercises the weather condition flow of the scene editor. The editor's condition menu opens
 * WeatherListActivity, a tapped kind opens WeatherDetailActivity for a result, and confirming
 * there adds a weather condition to the shared edit scene repository. The temperature and recreate
 * tests open the kind page straight through the scene condition service. The tests check the
 * condition's entity fields, its expression and the city name taken from the home's location. They
 * also check that the list refuses a kind the scene already tests while all its conditions must
 * hold, and that a recreated kind page shows its fragment once.
 */
package com.calverex.smart.scene.condition.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.calverex.smart.scene.condition.weather.detail.WeatherDetailActivity;
import com.calverex.smart.scene.construct.detail.SceneDetailActivity;
import com.calverex.smart.scene.construct.detail.SceneEditorSteps;
import com.calverex.smart.scene.model.NormalScene;
import com.calverex.smart.scene.model.condition.SceneCondition;
import com.calverex.smart.scene.repository.SceneEditModule;
import com.calverex.smart.scene.repository.api.EditSceneRepository;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.widget.common.toolbar.ThingCommonToolbar;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The editor's weather condition: from the editor's add-condition menu, the list of kinds, then the kind's page. */
@RunWith(RobolectricTestRunner.class)
public class WeatherListActivityTest {

    /** The editor on a new scene; its "add condition" opens the condition menu, whose weather row opens the list of kinds. */
    private static WeatherListActivity openFromTheConditionMenu() throws InterruptedException {
        // SceneEditorSteps opens the editor on a new scene with its condition menu showing.
        SceneDetailActivity editor = SceneEditorSteps.openWithConditionMenu();
        SceneEditorSteps.conditionMenu(editor).findViewById(R.id.scene_condition_add_weather).performClick();
        Intent opened = shadowOf(editor).getNextStartedActivity();
        assertEquals(WeatherListActivity.class.getName(), opened.getComponent().getClassName());
        WeatherListActivity list = Robolectric.buildActivity(WeatherListActivity.class, opened).setup().get();
        // Each poll idles the main looper so the list's posted loading can run; Sunrise/Sunset
        // appearing means the kinds are listed.
        TestSession.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return TestSession.findText(list.getWindow().getDecorView(), "Sunrise/Sunset") != null;
        });
        return list;
    }

    @Test
    public void sunriseOfTheHomesCityIsAddedToTheEditedScene() throws InterruptedException {
        TestSession.signIn("weather@example.com");
        // The test expects these coordinates to resolve on the detail page to Chicago, with city
        // id us-chi.
        StandInCloud.get().createHome("Lakeside", -87.6, 41.9, "", Collections.singletonList("Kitchen"));
        TestSession.announceLogin();
        EditSceneRepository repository = SceneEditModule.INSTANCE.editSceneRepository();

        WeatherListActivity list = openFromTheConditionMenu();
        // The count is read after the editor has opened, and the new condition is expected at
        // exactly this index.
        int before = repository.getEditScene().getValue().conditions.size();
        TestSession.tapRow(list, "Sunrise/Sunset");
        ShadowActivity.IntentForResult request = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(WeatherDetailActivity.class.getName(), request.intent.getComponent().getClassName());

        WeatherDetailActivity page = Robolectric.buildActivity(WeatherDetailActivity.class, request.intent).setup().get();
        TestSession.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            // The wait needs both the resolved city and the Sunrise option before tapping, since
            // the condition takes its city from the page.
            return TestSession.findText(page.findViewById(R.id.weather_detail_location), "Chicago") != null
                    && TestSession.findText(page.getWindow().getDecorView(), "Sunrise") != null;
        });
        TestSession.tapRow(page, "Sunrise");
        ((ThingCommonToolbar) page.findViewById(R.id.weather_detail_toolbar)).getRightView(0).performClick();
        // Confirming sets the result and finishes the page; idling lets the repository update land
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        NormalScene edited = repository.getEditScene().getValue();
        assertEquals(before + 1, edited.conditions.size());
        SceneCondition added = edited.conditions.get(before);
        assertEquals(3, added.entityType);
        assertEquals("us-chi", added.entityId);
        assertEquals("sunsetrise", added.entitySubIds);
        // The sunrise choice becomes the expression [$sunsetrise, ==, sunrise]: the left side is
        // entitySubIds prefixed with $.
        assertEquals(Arrays.asList("$sunsetrise", "==", "sunrise"), added.expr.get(0));
        assertEquals("Chicago", added.extraInfo.get("cityName"));
    }

    @Test
    public void aKindTheAndSceneAlreadyTestsIsRefused() throws InterruptedException {
        TestSession.signIn("weatherand@example.com");
        EditSceneRepository repository = SceneEditModule.INSTANCE.editSceneRepository();
        NormalScene scene = new NormalScene();
        scene.matchType = 2;
        SceneCondition temperature = new SceneCondition();
        temperature.entityType = 3;
        temperature.entitySubIds = "temp";
        scene.conditions = new java.util.ArrayList<>(Collections.singletonList(temperature));

        // The list is opened before the scene is replaced, so the refusal depends on the scene the
        // list reads at the moment the row is tapped.
        WeatherListActivity list = openFromTheConditionMenu();
        // the scene being edited now tests the temperature while all its conditions must hold
        repository.update(scene);
        shadowOf(Looper.getMainLooper()).idle();
        TestSession.tapRow(list, "Temperature");

        ShadowActivity.IntentForResult next;
        // Every activity the list started for a result is drained until the queue is empty, and
        // none may be the detail page.
        while ((next = shadowOf(list).getNextStartedActivityForResult()) != null) {
            assertNotEquals(WeatherDetailActivity.class.getName(), next.intent.getComponent().getClassName());
        }
        // The refusal is shown as a toast and matched by its text.
        assertEquals("stringUpperN3", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTemperatureAboveAValueIsComparedByNumber() throws InterruptedException {
        TestSession.signIn("weathertemp@example.com");
        StandInCloud.get().createHome("Lakeside", -87.6, 41.9, "", Collections.singletonList("Kitchen"));
        TestSession.announceLogin();
        EditSceneRepository repository = SceneEditModule.INSTANCE.editSceneRepository();
        int before = repository.getEditScene().getValue().conditions.size();

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Opened directly through the condition service for the temp kind, without going through
        // the list.
        unnamed.RouterHub.INSTANCE.sceneConditionService().openWeatherCondition(host, "temp", null, null, 1);
        WeatherDetailActivity page = Robolectric.buildActivity(WeatherDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        TestSession.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return TestSession.findText(page.findViewById(R.id.weather_detail_location), "Chicago") != null
                    && TestSession.findText(page.getWindow().getDecorView(), "Temperature") != null;
        });
        ((android.widget.NumberPicker) page.findViewById(R.id.weather_temp_picker)).setValue(25 + 40);
        // The picker was set just above to 25 + 40 because its values are offset by 40, so the
        // expression should record 25; the > operator is picked by its label.
        TestSession.findText(page.findViewById(R.id.weather_operator), ">").performClick();
        ((ThingCommonToolbar) page.findViewById(R.id.weather_detail_toolbar)).getRightView(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(page.isFinishing());
        SceneCondition added = repository.getEditScene().getValue().conditions.get(before);
        assertEquals("temp", added.entitySubIds);
        // The value comes back as the number 25, not a string, so the stored comparison is
        // numeric.
        assertEquals(Arrays.asList("$temp", ">", 25), added.expr.get(0));
        assertEquals("Chicago", added.extraInfo.get("cityName"));
    }

    @Test
    public void aRecreatedKindPageShowsItsKindOnce() throws InterruptedException {
        TestSession.signIn("weatherturn@example.com");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        unnamed.RouterHub.INSTANCE.sceneConditionService().openWeatherCondition(host, "temp", null, null, 1);
        // The controller is kept, not only the activity, so the page can be recreated below.
        ActivityController<WeatherDetailActivity> page = Robolectric.buildActivity(WeatherDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();

        // recreate() tears the activity down and rebuilds it from its saved state, which is when
        // its kind fragment could end up added twice.
        page.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup container = page.get().findViewById(com.calverex.smart.scene.business.R.id.fragment_container);
        // A single child means the kind's fragment is shown once after recreation.
        assertEquals(1, container.getChildCount());
    }
}
