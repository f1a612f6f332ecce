package com.calverex.smart.splash.guide;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.example.smarthome.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class NewOEMAppGuideViewTest {

    /**
     * The app's guide config lists four image pages with the indicator and skip on: the guide
     * puts its pager over the screen, early pages offer Skip, the last one Start, the dots follow
     * the page, and either button tells the listener.
     */
    @Test
    public void imageGuideFromTheAppConfig() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NewOEMAppGuideView guide = new NewOEMAppGuideView(activity);
        AtomicInteger actions = new AtomicInteger();
        guide.setListener(actions::incrementAndGet);

        ViewGroup content = activity.findViewById(android.R.id.content);
        ViewPager pager = content.findViewById(R.id.splashGuidePager);
        assertEquals(4, pager.getAdapter().getCount());
        GuideIndicatorView dots = content.findViewById(R.id.splashGuideIndicator);
        assertEquals(View.VISIBLE, dots.getVisibility());
        assertEquals(4, dots.getItemCount());

        TextView first = ((View) pager.getAdapter().instantiateItem(pager, 0)).findViewById(R.id.splashGuideDone);
        assertEquals(View.VISIBLE, first.getVisibility());
        assertEquals("Skip", first.getText().toString());

        pager.setCurrentItem(3, false);
        ShadowLooper.idleMainLooper();
        assertEquals(3, dots.getIndex());
        TextView last = ((View) pager.getAdapter().instantiateItem(pager, 3)).findViewById(R.id.splashGuideDone);
        assertEquals(View.VISIBLE, last.getVisibility());
        assertEquals("Start", last.getText().toString());
        last.performClick();
        first.performClick();
        assertEquals(2, actions.get());
    }
}
