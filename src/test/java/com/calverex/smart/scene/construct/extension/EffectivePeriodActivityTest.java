/*
 * Tests EffectivePeriodActivity alone: each test launches it from a bare host through
 * Companion.launch with a precondition JSON, or null for none, taps a period and the toolbar
 * confirm, then parses the result_precondition extra back into a PreCondition. The city comes
 * either from the signed-in home's location or from ChooseCityActivity, whose result is fed back
 * by hand, and a night period without a city is refused with a toast.
 */
package com.calverex.smart.scene.construct.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.scene.condition.position.ChooseCityActivity;
import com.calverex.smart.scene.model.edit.PreCondition;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.widget.common.toolbar.ThingCommonToolbar;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** The scene's effective period page: the period chosen comes back to the editor as a precondition. */
@RunWith(RobolectricTestRunner.class)
public class EffectivePeriodActivityTest {

    /**
     * The precondition string goes straight into launch; the page is built from the intent that
     * launch started on the host.
     */
    private static EffectivePeriodActivity open(String preCondition) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EffectivePeriodActivity.Companion.launch(host, preCondition, false, null);
        Intent opened = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(EffectivePeriodActivity.class, opened).setup().get();
    }

    /**
     * Confirm is the toolbar's first right view; idling lets the page set its result and finish,
     * or post a refusal toast, before the caller checks.
     */
    private static void confirm(EffectivePeriodActivity page) {
        ((ThingCommonToolbar) page.findViewById(R.id.effective_period_toolbar)).getRightView(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void daytimeTakesTheCityOfTheHomeAndComesBack() throws InterruptedException {
        TestSession.signIn("period@example.com");
        // The home is created at longitude -87.6, latitude 41.9, and the test expects the location
        // cell to name "Chicago" for it.
        StandInCloud.get().createHome("Lakeside", -87.6, 41.9, "", Collections.singletonList("Kitchen"));
        TestSession.announceLogin();

        EffectivePeriodActivity page = open(null);
        // The main looper is idled inside the poll, because the city lookup for the location cell
        // completes through posted work.
        TestSession.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return TestSession.findText(page.findViewById(R.id.tc_location), "Chicago") != null;
        });
        page.findViewById(R.id.thing_cell_day).performClick();
        confirm(page);

        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        PreCondition result = JSON.parseObject(shadowOf(page).getResultIntent().getStringExtra("result_precondition"), PreCondition.class);
        // With no period passed in, the result carries the tapped daytime interval, the home's
        // city id "us-chi" and loops "1111111".
        assertEquals("daytime", result.getExpr().getTimeInterval());
        assertEquals("us-chi", result.getExpr().getCityId());
        assertEquals("1111111", result.getExpr().getLoops());
    }

    @Test
    public void cityChosenOnTheCityPageBecomesThePeriodsCity() throws InterruptedException {
        TestSession.signIn("city@example.com");
        // The starting period has an empty city name and city id, so the city can only come from
        // the city page.
        EffectivePeriodActivity page = open("{\"expr\":{\"loops\":\"1111111\",\"timeInterval\":\"allDay\",\"cityName\":\"\",\"cityId\":\"\"}}");
        page.findViewById(R.id.tc_location).performClick();
        ShadowActivity.IntentForResult request = shadowOf(page).getNextStartedActivityForResult();
        ChooseCityActivity cities = Robolectric.buildActivity(ChooseCityActivity.class, request.intent).setup().get();
        ListView list = cities.findViewById(R.id.scene_choose_city_list);
        TestSession.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            // Waits for the list to have its adapter and exactly three cities before searching it.
            return list.getAdapter() != null && list.getAdapter().getCount() == 3;
        });
        int chicago = 0;
        while (!"Chicago".equals(list.getAdapter().getItem(chicago))) chicago++;
        // The loop above stops at the index of "Chicago", and the click passes that index as both
        // position and id, with no row view.
        list.performItemClick(null, chicago, chicago);
        // The city page is not finished for real; its result code and intent are handed to the
        // period page against the original request.
        shadowOf(page).receiveResult(request.intent, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        page.findViewById(R.id.thing_cell_night).performClick();
        confirm(page);
        PreCondition result = JSON.parseObject(shadowOf(page).getResultIntent().getStringExtra("result_precondition"), PreCondition.class);
        assertEquals("night", result.getExpr().getTimeInterval());
        // Night is accepted here because the chosen city supplied both its name and the id
        // "us-chi".
        assertEquals("Chicago", result.getExpr().getCityName());
        assertEquals("us-chi", result.getExpr().getCityId());
    }

    @Test
    public void thePeriodPassedInIsWhatComesBack() {
        TestSession.signIn("weekdays@example.com");
        // Loops "0111110" with allDay are passed in; confirming without changes must return those
        // loops unchanged.
        EffectivePeriodActivity page = open("{\"expr\":{\"loops\":\"0111110\",\"timeInterval\":\"allDay\",\"cityName\":\"\",\"cityId\":\"\"}}");
        shadowOf(Looper.getMainLooper()).idle();
        confirm(page);

        PreCondition result = JSON.parseObject(shadowOf(page).getResultIntent().getStringExtra("result_precondition"), PreCondition.class);
        assertEquals("0111110", result.getExpr().getLoops());
    }

    @Test
    public void nightWithoutACityIsRefused() {
        TestSession.signIn("nocity@example.com");
        EffectivePeriodActivity page = open("{\"expr\":{\"loops\":\"0111110\",\"timeInterval\":\"allDay\",\"cityName\":\"\",\"cityId\":\"\"}}");
        // Night is chosen while the city is still empty, so confirm is refused: the page stays
        // open and the toast asks for a city.
        page.findViewById(R.id.thing_cell_night).performClick();
        confirm(page);

        assertFalse(page.isFinishing());
        assertEquals("Choose a city for daytime or night", ShadowToast.getTextOfLatestToast());
    }
}
