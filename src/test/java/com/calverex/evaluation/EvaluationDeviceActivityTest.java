/*
 * A Robolectric test of the device rating flow through route EvaluationDevice. The route opens the
 * rating page while no rating exists, and the last-rating page once one has been sent; from there
 * the rating can be changed. Stars, labels and like are set by clicks, and each effect is read
 * back from the page's views.
 */
package com.calverex.evaluation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.evaluation.activity.EvaluationDeviceActivity;
import com.calverex.evaluation.activity.LastEvaluationActivity;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.Router;

@RunWith(RobolectricTestRunner.class)
public class EvaluationDeviceActivityTest {

    /**
     * idleFor moves the looper clock forward one second and runs every task due by then. Unlike a
     * plain idle, this also runs tasks posted with a delay under a second.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Route EvaluationDevice for the device: the page it opens (started, not yet built). */
    private static Intent openRoute(DeviceBean device) {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle extras = new Bundle();
        extras.putString("devId", device.getDevId());
        TestSession.lastTapLongAgo();
        Router.open(screen, "EvaluationDevice", extras);
        idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * rank is 1-based, so rank 4 clicks the fourth child, at index 3, of the star view.
     */
    private static void star(Activity page, int rank) {
        ((ViewGroup) page.findViewById(R.id.five_star_view)).getChildAt(rank - 1).performClick();
        idle();
    }

    private static List<String> labels(RecyclerView list) {
        // Measuring with 0, an unspecified spec, and then laying out at 1000 by 2000 makes the
        // list create its rows. Each row is expected to be a TextView.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(((TextView) list.getChildAt(i)).getText().toString());
        return out;
    }

    /**
     * A first rating: 4 stars, a label, like, sent; the route then shows it as the last rating, and
     * changing it to 2 stars drops the label the new score does not offer.
     */
    @Test
    public void rateThenShowAndChangeTheLastRating() {
        DeviceBean plug = TestSession.signInWithDevice("rate@example.com", StandInDevice.Kind.PLUG);
        Intent first = openRoute(plug);
        assertEquals(EvaluationDeviceActivity.class.getName(), first.getComponent().getClassName());
        EvaluationDeviceActivity page = Robolectric.buildActivity(EvaluationDeviceActivity.class, first).setup().get();
        idle();
        // Submit stays disabled until a star is chosen.
        assertFalse(page.findViewById(R.id.tv_submit).isEnabled());

        star(page, 4);
        assertEquals("Satisfied", ((TextView) page.findViewById(R.id.tv_score_desc)).getText().toString());
        RecyclerView list = page.findViewById(R.id.rv_labels);
        assertEquals("Easy to set up", labels(list).get(0));
        // Picks the first label, Easy to set up, then like, then sends.
        list.getChildAt(0).performClick();
        page.findViewById(R.id.iv_like).performClick();
        page.findViewById(R.id.tv_submit).performClick();
        idle();
        assertTrue(page.isFinishing());

        Intent again = openRoute(plug);
        // On the second open a rating is stored, so the route starts the last-rating page instead.
        assertEquals(LastEvaluationActivity.class.getName(), again.getComponent().getClassName());
        LastEvaluationActivity last = Robolectric.buildActivity(LastEvaluationActivity.class, again).setup().get();
        idle();
        assertEquals("Satisfied", ((TextView) last.findViewById(R.id.tv_score_desc)).getText().toString());
        assertEquals("Recommended", ((TextView) last.findViewById(R.id.tv_recommend)).getText().toString());
        ViewGroup chosen = last.findViewById(R.id.fl_labels);
        assertEquals(1, chosen.getChildCount());
        assertEquals("Easy to set up", ((TextView) chosen.getChildAt(0)).getText().toString());

        // "Change my rating": the rating page with the last rating; 2 stars offer other labels.
        last.findViewById(R.id.tv_done).performClick();
        EvaluationDeviceActivity change = Robolectric.buildActivity(EvaluationDeviceActivity.class,
                shadowOf(last).getNextStartedActivity()).setup().get();
        idle();
        // The change page opens with the last rating filled in, so submit is already enabled.
        assertTrue(change.findViewById(R.id.tv_submit).isEnabled());
        star(change, 2);
        // At 2 stars the label list no longer offers Easy to set up.
        assertFalse(labels(change.findViewById(R.id.rv_labels)).contains("Easy to set up"));
        change.findViewById(R.id.tv_submit).performClick();
        idle();
        assertTrue(change.isFinishing());

        LastEvaluationActivity changed = Robolectric.buildActivity(LastEvaluationActivity.class, openRoute(plug)).setup().get();
        idle();
        assertEquals("Dissatisfied", ((TextView) changed.findViewById(R.id.tv_score_desc)).getText().toString());
        // After resending, the score reads Dissatisfied and no chosen label is left, since the
        // label picked at 4 stars is not offered at 2.
        assertEquals(0, ((ViewGroup) changed.findViewById(R.id.fl_labels)).getChildCount());
    }
}
