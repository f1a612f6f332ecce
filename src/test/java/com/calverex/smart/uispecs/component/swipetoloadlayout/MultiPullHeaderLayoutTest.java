/*
 * Drives a SwipeToLoadLayout2 that carries an inflated MultiPullHeaderLayout as its refresh header
 * with synthetic drags, and checks which outcome each pull length gives. setUp wires the one
 * events list to both the header's animation listener and the refresh listener, so each test can
 * assert the order of prepare, refresh, scroll and bottom calls. pull sends a down, four equal
 * moves and an up, then idles the main looper for a second so release animations end before
 * content.getTop() is read as the resting offset.
 */
package com.calverex.smart.uispecs.component.swipetoloadlayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.calverex.smart.uispecs.component.SwipeToLoadLayout2;
import com.example.smarthome.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home's pull header in its swipe layout: a pull refreshes, a long pull opens the second floor. */
@RunWith(RobolectricTestRunner.class)
public class MultiPullHeaderLayoutTest {

    private SwipeToLoadLayout2 layout;
    private View content;
    /**
     * Filled by the header callbacks and the refresh listener alike, in the order they fire.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        // A set-up activity lets setContentView attach the layout and give it a real size.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new SwipeToLoadLayout2(activity);
        content = new View(activity);
        layout.addView(content);
        // The target view moves down with the pull, so its top is what the tests read as the pull
        // offset.
        layout.setTargetView(content);
        // Inflated with the layout as parent but not attached, leaving the adding to
        // setRefreshHeaderView.
        MultiPullHeaderLayout header = (MultiPullHeaderLayout) LayoutInflater.from(activity)
                .inflate(R.layout.uispecs_base_multi_pull_header, layout, false);
        header.setAnimationListener(new MultiPullAnimationListener() {
            @Override
            public void onStartScroll2Bottom(int animDuration) {
                events.add("scroll " + animDuration);
            }

            @Override
            public void onHitBottom() {
                events.add("bottom");
            }

            @Override
            public void onPrepare() {
                events.add("prepare");
            }
        });
        layout.setRefreshHeaderView(header);
        layout.setOnRefreshListener(() -> events.add("refresh"));
        // With load more off, only the top header reacts to the drags.
        layout.setLoadMoreEnabled(false);
        activity.setContentView(layout, new ViewGroup.LayoutParams(-1, -1));
        // Runs the pending layout so getWidth and getHeight are non-zero before the first pull.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * distance is in pixels below y 10; for distance 300 the moves go to 85, 160, 235 and 310, and
     * the up lands at 310.
     */
    private void pull(int distance) {
        long t = SystemClock.uptimeMillis();
        // Every touch goes down the horizontal middle of the layout.
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int step = 1; step <= 4; step++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE, x, 10 + distance * step / 4f, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 10 + distance, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void pullPastHeaderRefreshesAndCompletes() {
        layout.setEnableSecondPull(true);
        // The header height in pixels; three times it passes the refresh point but, with this
        // layout height, stays short of the second floor.
        int header = layout.getResources().getDimensionPixelSize(R.dimen.uispecs_multi_pull_header_height);
        pull(header * 3);

        assertEquals(List.of("prepare", "refresh"), events);
        assertTrue(layout.isRefreshing());
        // While refreshing, the content rests exactly one header height down.
        assertEquals(header, content.getTop());

        layout.setRefreshing(false);
        // Ending the refresh needs up to two seconds of looper time for the header to slide back
        // to 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(layout.isRefreshing());
        assertEquals(0, content.getTop());
    }

    @Test
    public void shortPullGoesBackWithoutRefresh() {
        // A drag equal to the header height falls short of the refresh point here, so only prepare
        // fires and the content returns to 0.
        pull(layout.getResources().getDimensionPixelSize(R.dimen.uispecs_multi_pull_header_height));

        assertEquals(List.of("prepare"), events);
        assertFalse(layout.isRefreshing());
        assertEquals(0, content.getTop());
    }

    @Test
    public void longPullOpensSecondFloorOnlyWhenEnabled() {
        layout.setEnableSecondPull(true);
        // A drag of nearly the whole layout height, 20 pixels short of it.
        pull(layout.getHeight() - 20);

        // With the second pull on, the header reports a 500 ms scroll to the bottom and the hit,
        // and no refresh runs.
        assertEquals(List.of("prepare", "scroll 500", "bottom"), events);
        assertFalse(layout.isRefreshing());
        // After the second-floor open the content sits a full layout height down.
        assertEquals(layout.getHeight(), content.getTop());
        // resetSecondPull puts the content back at 0 without any looper idling.
        layout.resetSecondPull();
        assertEquals(0, content.getTop());

        events.clear();
        // With the second pull off, the same long drag refreshes instead of opening the second
        // floor.
        layout.setEnableSecondPull(false);
        pull(layout.getHeight() - 20);
        assertEquals(List.of("prepare", "refresh"), events);
    }
}
