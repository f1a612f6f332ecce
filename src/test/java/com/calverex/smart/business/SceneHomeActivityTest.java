/*
 * Robolectric tests of the scene home screen reached through the router's "sceneHome" route. Each
 * test signs in with a plug and saves scenes through SceneAppWidgetTest.saveScene. open() starts
 * the route from a set-up activity, builds the SceneHomeActivity it started, waits for the pager's
 * adapter, taps the named tab, and waits until that page's list shows rows. The tap-to-run test
 * runs a scene and waits for the plug's data point "1" to turn true in StandInCloud. The
 * automation tests switch a card off, open its editor, expect a "Failed" toast once the scene is
 * deleted, and check that a disabled card is drawn at alpha 0.8.
 */
package com.calverex.smart.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.scene.construct.detail.SceneDetailActivity;
import com.calverex.smart.scene.home.optimize.OptimizeHomeAutomationListFragment;
import com.calverex.smart.scene.home.optimize.OptimizeHomeManualListFragment;
import com.calverex.smart.scene.home.tab.ScenePagerAdapter;
import com.calverex.smart.scene.home.tab.SceneViewPagerFragment;
import com.calverex.smart.scene.widget.SceneAppWidgetTest;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.uibizcomponents.sceneAutoCard.api.ISceneAutoCardViewV6;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.Router;
import unnamed.SceneAutomationViewHolder;

/** The scene home (route sceneHome): its tap-to-run and automation pages list the home's scenes, run them, switch them and open an automation. */
@RunWith(RobolectricTestRunner.class)
public class SceneHomeActivityTest {

    /** Opens route sceneHome from a page of the started app and taps the scene home's tab of the given title. */
    private static RecyclerView open(String tab, Class<? extends Fragment> pageClass) throws InterruptedException {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Router.open(Router.build(screen, "sceneHome"));
        // The route starts the scene home from the origin activity, so the started intent is read
        // from that activity's shadow.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SceneHomeActivity.class.getName(), next.getComponent().getClassName());
        SceneHomeActivity home = Robolectric.buildActivity(SceneHomeActivity.class, next).setup().visible().get();
        // The pager fragment is looked up in the activity's fragment container and cast without a
        // check.
        SceneViewPagerFragment pager = (SceneViewPagerFragment) home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        ViewPager viewPager = pager.requireView().findViewById(R.id.scene_home_pager);
        // the pager gets its adapter after a 10 ms delay kept in real time, not on Robolectric's clock
        TestSession.waitFor(() -> viewPager.getAdapter() != null);
        // the tabs the app has pages for: automation, tap-to-run and the recommend service's discover tab
        assertEquals(3, viewPager.getAdapter().getCount());
        ((View) TestSession.findText(pager.requireView(), tab).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The shown page is the adapter's item at the pager's current index after the tab click,
        // and it must be of the class the caller expects.
        Fragment page = ((ScenePagerAdapter) viewPager.getAdapter()).getItem(viewPager.getCurrentItem());
        assertTrue(pageClass.isInstance(page));
        RecyclerView list = page.requireView().findViewById(R.id.scene_list);
        // Both the adapter count and the laid-out child count are awaited, because callers read
        // rows with getChildAt.
        TestSession.waitFor(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        return list;
    }

    @Test
    public void theTapToRunPageListsTheHomesScenesAndRunTurnsThePlugOn() throws Exception {
        DeviceBean plug = TestSession.signInWithDevice("scenehome@example.com", StandInDevice.Kind.PLUG);
        // Two scenes are saved that differ only in name and the last flag. The Tap-to-Run page is
        // expected to list only "Plug on", the one saved with false.
        SceneAppWidgetTest.saveScene(plug.getHomeId(), "Plug on", plug.getDevId(), true, false);
        SceneAppWidgetTest.saveScene(plug.getHomeId(), "When warm", plug.getDevId(), true, true);

        RecyclerView list = open("Tap-to-Run", OptimizeHomeManualListFragment.class);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("Plug on", ((TextView) row.findViewById(R.id.scene_item_name)).getText().toString());

        // The plug's data point "1" must not be true before the run; after the run tap, the wait
        // polls the cloud's copy of the device until it is.
        assertFalse(Boolean.TRUE.equals(StandInCloud.get().device(plug.getDevId()).getDps().get("1")));
        row.findViewById(R.id.scene_item_run).performClick();
        TestSession.waitFor(() -> Boolean.TRUE.equals(StandInCloud.get().device(plug.getDevId()).getDps().get("1")));
        assertTrue(Boolean.TRUE.equals(StandInCloud.get().device(plug.getDevId()).getDps().get("1")));
    }

    /** The automation page's card of the list's first automation (SceneAutomationViewHolder's scene card). */
    private static ISceneAutoCardViewV6 card(RecyclerView list) {
        // Looked up anew at each use, so each check reads the holder currently at adapter position
        // 0.
        return (ISceneAutoCardViewV6) ((SceneAutomationViewHolder) list.findViewHolderForAdapterPosition(0)).getContentView();
    }

    @Test
    public void theAutomationPageTurnsAnAutomationOffAndOpensItsEditor() throws Exception {
        DeviceBean plug = TestSession.signInWithDevice("sceneauto@example.com", StandInDevice.Kind.PLUG);
        String auto = SceneAppWidgetTest.saveScene(plug.getHomeId(), "When warm", plug.getDevId(), true, true);

        RecyclerView list = open("Automation", OptimizeHomeAutomationListFragment.class);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("When warm", card(list).obtainTvTitle().getText().toString());
        assertTrue(card(list).getSwitchState());
        // the card tints the on-switch with the theme's main colour M3, as its feature says
        android.content.res.ColorStateList tint = androidx.core.widget.ImageViewCompat.getImageTintList(card(list).obtainIvSwitchIcon());
        // A missing tint counts as colour 0, so the assertion passes only if the view carries a
        // tint equal to ThingTheme.getM3().
        assertEquals(ThingTheme.getM3(), tint == null ? 0 : tint.getDefaultColor());
        // The switch tap is expected to turn the scene's "enabled" flag false in the cloud first,
        // and the card's switch state is awaited after that.
        card(list).obtainIvSwitchIcon().performClick();
        TestSession.waitFor(() -> !StandInCloud.get().scene(auto).getBooleanValue("enabled"));
        assertFalse(StandInCloud.get().scene(auto).getBooleanValue("enabled"));
        TestSession.waitFor(() -> !card(list).getSwitchState());
        assertFalse(card(list).getSwitchState());

        // a tap on the card opens the automation's editor
        ((View) card(list)).performClick();
        // The editor is started from the activity that hosts the list, so its intent is read from
        // that activity's shadow.
        Intent editor = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals(SceneDetailActivity.class.getName(), editor.getComponent().getClassName());

        // an automation the cloud no longer holds can't be turned on: its card stays off
        StandInCloud.get().deleteScene(auto);
        // With the scene deleted from the cloud, the switch tap must end in a "Failed" toast and
        // leave the card off.
        card(list).obtainIvSwitchIcon().performClick();
        TestSession.waitFor(() -> "Failed".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(card(list).getSwitchState());
    }

    /** A turned-off automation's card is dimmed. */
    @Test
    public void aTurnedOffAutomationsCardIsDimmed() throws Exception {
        DeviceBean plug = TestSession.signInWithDevice("sceneautodim@example.com", StandInDevice.Kind.PLUG);
        String auto = SceneAppWidgetTest.saveScene(plug.getHomeId(), "When warm", plug.getDevId(), true, true);
        JSONObject scene = StandInCloud.get().scene(auto);
        // The scene is turned off in the cloud before the page opens, so the list loads it already
        // disabled.
        scene.put("enabled", false);
        StandInCloud.get().saveScene(plug.getHomeId(), scene);

        RecyclerView list = open("Automation", OptimizeHomeAutomationListFragment.class);
        assertFalse(card(list).getSwitchState());
        // The dimmed card's alpha must be 0.8, within 0.001.
        assertEquals(0.8f, ((View) card(list)).getAlpha(), 0.001f);
    }
}
