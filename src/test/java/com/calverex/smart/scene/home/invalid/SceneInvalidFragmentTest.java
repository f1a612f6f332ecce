/*
 * Builds a home with two saved tap-to-run scenes, one of which acts only on a device that is then
 * removed. It opens the scene home and follows the invalid-scene path through to deletion. The
 * scene home is started through the router and built from the recorded intent. Its pager fragment
 * holds the tab adapter, which gives the Tap-to-Run tab's fragment and that fragment's scene list.
 * The list shows a tip row first and the working scene second. Tapping the tip shows
 * SceneInvalidFragment as a child of the tab, and its Delete, once confirmed, removes the invalid
 * scene from the cloud.
 */
package com.calverex.smart.scene.home.invalid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calverex.smart.business.SceneHomeActivity;
import com.calverex.smart.scene.home.tab.ScenePagerAdapter;
import com.calverex.smart.scene.home.tab.SceneViewPagerFragment;
import com.calverex.smart.scene.widget.SceneAppWidgetTest;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.Router;

/** Invalid scenes (every device they act on is gone): the scene list's tip opens the invalid scenes dialog, whose Delete deletes them. */
@RunWith(RobolectricTestRunner.class)
public class SceneInvalidFragmentTest {

    /**
     * Gives the names of the scenes the cloud holds for the home, read from each scene's "name"
     * field, so a deletion can be checked against the cloud rather than the screen.
     */
    private static List<String> cloudNames(long home) {
        List<String> names = new ArrayList<>();
        StandInCloud.get().scenes(home).forEach(s -> names.add(s.getString("name")));
        return names;
    }

    @Test
    public void theTipOpensTheInvalidScenesAndDeleteDeletesThem() throws Exception {
        DeviceBean plug = TestSession.signInWithDevice("sceneinvalid@example.com", StandInDevice.Kind.PLUG);
        long home = plug.getHomeId();
        // A second plug bound to the same home; the scene saved for it below becomes invalid once
        // this device is removed.
        DeviceBean old = StandInCloud.get().bindDevice(home, StandInDevice.Kind.PLUG);
        SceneAppWidgetTest.saveScene(home, "Plug on", plug.getDevId(), true, false);
        SceneAppWidgetTest.saveScene(home, "Old plug on", old.getDevId(), true, false);
        // Removing the device after both scenes are saved leaves "Old plug on" with no device to
        // act on, which is what makes it invalid.
        StandInCloud.get().removeDevice(old.getDevId());

        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Router.open(Router.build(screen, "sceneHome"));
        SceneHomeActivity page = Robolectric.buildActivity(SceneHomeActivity.class, shadowOf(screen).getNextStartedActivity()).setup().visible().get();
        SceneViewPagerFragment pager = (SceneViewPagerFragment) page.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        ViewPager viewPager = pager.requireView().findViewById(R.id.scene_home_pager);
        // the pager gets its adapter after a 10 ms delay kept in real time, not on Robolectric's clock
        TestSession.waitFor(() -> viewPager.getAdapter() != null);
        ((View) TestSession.findText(pager.requireView(), "Tap-to-Run").getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getItem at the current index gives the tab fragment that the click above switched to.
        Fragment tapToRun = ((ScenePagerAdapter) viewPager.getAdapter()).getItem(viewPager.getCurrentItem());
        RecyclerView list = tapToRun.requireView().findViewById(R.id.scene_list);
        // Two children are expected: the tip and the single working scene, with no row for the
        // invalid scene itself.
        TestSession.waitFor(() -> list.getChildCount() == 2);
        // the tip, then the working scene only
        assertEquals("Plug on", ((TextView) list.getChildAt(1).findViewById(R.id.scene_item_name)).getText().toString());
        // The count of 1 in the tip matches the one scene whose device was removed.
        TextView tip = TestSession.findText(list.getChildAt(0), "1 tap-to-run scenes no longer work. View");
        tip.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        SceneInvalidFragment dialog = (SceneInvalidFragment) tapToRun.getChildFragmentManager().findFragmentByTag(SceneInvalidFragment.class.getName());
        assertNotNull(dialog);
        RecyclerView invalid = dialog.requireView().findViewById(R.id.scene_invalid_list);
        TestSession.waitFor(() -> invalid.getChildCount() == 1);
        assertNotNull(TestSession.findText(invalid, "Old plug on"));

        dialog.requireView().findViewById(R.id.scene_invalid_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Deletion completes asynchronously, so the wait covers both the cloud dropping to one
        // scene and the dialog being removed.
        TestSession.waitFor(() -> cloudNames(home).size() == 1 && !dialog.isAdded());
        assertEquals(List.of("Plug on"), cloudNames(home));
        // the last invalid scene gone, the dialog closes and the list has no tip
        assertFalse(dialog.isAdded());
        TestSession.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
