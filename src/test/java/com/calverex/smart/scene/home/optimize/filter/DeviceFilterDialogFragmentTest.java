package com.calverex.smart.scene.home.optimize.filter;

import static org.junit.Assert.assertSame;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.calverex.smart.scene.model.constant.SceneType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The scene list's device filter, shown over a page. */
@RunWith(RobolectricTestRunner.class)
public class DeviceFilterDialogFragmentTest {

    /** Showing the filter again once its page has saved its state leaves the open one in place instead of crashing. */
    @Test
    public void showingAgainAfterThePageStoppedLeavesTheOpenOne() {
        ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentManager manager = page.get().getSupportFragmentManager();
        Fragment open = new Fragment();
        manager.beginTransaction().add(open, "filter").commitNow();
        page.pause().stop();

        DeviceFilterDialogFragment.Companion.newInstance(SceneType.SCENE_TYPE_AUTOMATION, null).show(manager, "filter");

        assertSame(open, manager.findFragmentByTag("filter"));
    }
}
