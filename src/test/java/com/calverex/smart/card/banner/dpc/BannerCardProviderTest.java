/*
 * Checks the device tab's banner on the home page after sign-in. The home gets three intelligence
 * cards with order values 2, -1 and 1, then the home route is opened from the application and the
 * resulting FamilyHomeActivity is built. The test pumps the main looper with short real sleeps
 * until the card "Energy" appears. It then finds the shown ViewPager2 and indicator by walking the
 * view tree, and checks that the adapter holds two cards and the first dot is selected. The two
 * helpers search depth first and return the first match, skipping views that are not shown.
 */
package com.calverex.smart.card.banner.dpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.calverex.smart.card.banner.dpc.widget.BannerCardIndicatorView;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.hometab.activity.FamilyHomeActivity;
import com.calverex.smart.intelligence.api.AbsIntelligenceStateService;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.calverex.smart.standin.StandInIntelligence;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;

import unnamed.BannerPagerAdapter;
import unnamed.Router;
import unnamed.ServiceManager;

/**
 * The device tab's banner (template name ThingMainPageBanner) on the started app: it pages
 * the home's intelligence cards that the home page shows, in their home order.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerCardProviderTest {

    private static <T extends View> T find(View view, Class<T> type) {
        // isShown needs the view and all of its ancestors to be visible, so views on hidden
        // branches are skipped even when their type matches.
        if (type.isInstance(view) && view.isShown()) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static TextView shown(View view, String text) {
        // contentEquals compares characters only, so styled text still matches the plain string.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = shown(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void bannerPagesThroughTheHomesCardsInOrder() throws InterruptedException {
        TestSession.signIn("banner@example.com");
        HomeBean home = StandInCloud.get().createHome("Lakeside", 0, 0, "", Collections.singletonList("Kitchen"));
        StandInCloud.get().bindDevice(home.getHomeId(), StandInDevice.Kind.PLUG);
        // "Tips" is not on the home page (order -1); "Energy" comes before "Weather".
        StandInIntelligence.addCard(home.getHomeId(), "w", "Weather", 2);
        StandInIntelligence.addCard(home.getHomeId(), "t", "Tips", -1);
        StandInIntelligence.addCard(home.getHomeId(), "e", "Energy", 1);
        TestSession.announceLogin();
        Application app = RuntimeEnvironment.getApplication();
        // Opened from the application context, so the started intent is read from the
        // application's shadow.
        Router.open(app, "home");
        FamilyHomeActivity activity = Robolectric.buildActivity(FamilyHomeActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        View decor = activity.getWindow().getDecorView();
        TextView first = null;
        // the banner takes its updates on an Rx io thread, debounced 200 ms (real time): the home's
        // first cards may come before it listens, so the cards are asked for again, as a refresh does
        for (int i = 0; i < 10; i++) {
            // The real sleep gives the io thread time to deliver, while idleFor moves the looper
            // clock 200 ms so the debounced emission runs on the main thread.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        ServiceManager.getInstance().<AbsIntelligenceStateService>getService(AbsIntelligenceStateService.class.getName()).refreshState(null);
        // At most 50 rounds of 20 ms real time, about one second, stopping as soon as "Energy" is
        // shown.
        for (int i = 0; i < 50 && first == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // "Energy" comes first because its order, 1, is lower than Weather's 2.
            first = shown(decor, "Energy");
        }
        assertNotNull("the banner shows the first card", first);
        ViewPager2 pager = find(decor, ViewPager2.class);
        assertNotNull(pager);
        // The count is read from getDataCount, the adapter's own count of cards, which should be
        // 2: Weather and Energy, with Tips (order -1) left out.
        assertEquals("a card the home page does not show stays out", 2, ((BannerPagerAdapter) pager.getAdapter()).getDataCount());
        BannerCardIndicatorView dots = find(decor, BannerCardIndicatorView.class);
        assertNotNull(dots);
        // Selection 0 means the first dot, the one for "Energy", is highlighted.
        assertEquals(0, dots.getSelection());
    }
}
