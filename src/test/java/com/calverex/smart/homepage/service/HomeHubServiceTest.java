/*
 * Checks the home's "+" hub: three entries are registered under a hub id of the test's own, one of
 * them disabled, and the hub is shown under a button. The test then reads the popup window that
 * Robolectric recorded last and collects every text in it. texts walks the popup's view tree depth
 * first and adds each TextView's text, including Buttons, which are TextViews. The check passes
 * only when both enabled labels are listed and the disabled one is not.
 */
package com.calverex.smart.homepage.service;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calverex.smart.homepage.AbsHomeHubService;
import com.calverex.smart.homepage.menu.MenuHubItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import unnamed.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class HomeHubServiceTest {

    /**
     * Recurses through ViewGroups only; any other view that is not a TextView adds nothing.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i), out);
        }
    }

    /** The "+" hub of the home lists its enabled entries in a popover under the "+" button. */
    @Test
    public void addHubShowsItsEnabledEntries() {
        AbsHomeHubService hub = (AbsHomeHubService) ServiceLocator.findService(AbsHomeHubService.class.getName());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Button add = new Button(activity);
        // The button becomes the activity's content, so it is attached to a window and can anchor
        // the popover.
        activity.setContentView(add);
        // a hub of its own: the started home's "homepage_add" entries stay for the tests after this one
        hub.registerHubItem("test_hub", new MenuHubItem(true, com.example.smarthome.R.drawable.homepage_dashboard_sunlight,
                com.example.smarthome.R.string.dashboard_choose_city, "home_go_to_add_device"));
        hub.registerHubItem("test_hub", new MenuHubItem(true, com.example.smarthome.R.drawable.homepage_dashboard_sunlight,
                com.example.smarthome.R.string.dashboard_location_setting, "home_go_to_add_scene"));
        // The one entry built with false; its label "Set home location" must be missing from the
        // popover.
        hub.registerHubItem("test_hub", new MenuHubItem(false, com.example.smarthome.R.drawable.homepage_dashboard_sunlight,
                com.example.smarthome.R.string.dashboard_no_location, "camera_mutli_panel"));

        hub.showHub(activity, "test_hub", add);
        // Runs the work posted to the main looper, so the popup is showing before it is looked up.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        // The content is measured within 1080 by 2000 and laid out first, so children made during
        // layout exist before the walk.
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        List<String> shown = new ArrayList<>();
        texts(content, shown);
        // The message is the collected list, so a failure shows every text that the popover held.
        assertTrue(shown.toString(), shown.contains("Choose city") && shown.contains("Location") && !shown.contains("Set home location"));
    }
}
