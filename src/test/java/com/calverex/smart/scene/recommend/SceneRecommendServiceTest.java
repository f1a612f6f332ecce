/*
 * Checks that the scene home, opened by the route name "sceneHome", builds three tabs. It also
 * checks that the Discover tab lists the signed-in home's recommendations grouped by kind. Three
 * templates are added: two for the home and one for the next home id. A list of four items, two
 * headings and two scenes, therefore shows that the other home's template is left out. The test
 * then follows the automations heading's info view to MoreRecommendV2ListActivity and checks that
 * this list holds only the one automation template.
 */
package com.calverex.smart.scene.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calverex.smart.business.SceneHomeActivity;
import com.calverex.smart.scene.home.tab.ScenePagerAdapter;
import com.calverex.smart.scene.home.tab.SceneViewPagerFragment;
import com.calverex.smart.scene.recommend.optimize.MoreRecommendV2ListActivity;
import com.calverex.smart.scene.recommend.optimize.OptimizeHomeRecommendV2ListFragment;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInDevice;
import com.calverex.smart.standin.StandInRecommendations;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.Router;

/** The registered recommend service: the scene home's discover tab lists the home's recommended scenes by kind, and a kind's "more" opens its list. */
@RunWith(RobolectricTestRunner.class)
public class SceneRecommendServiceTest {

    @Test
    public void theDiscoverTabListsTheHomesRecommendationsByKindAndMoreOpensAKindsList() throws Exception {
        DeviceBean plug = TestSession.signInWithDevice("recommend@example.com", StandInDevice.Kind.PLUG);
        // The boolean chooses the heading. False lands under tap-to-run scenes and true under
        // automations, as the checks below show.
        StandInRecommendations.addTemplate(plug.getHomeId(), "r1", "Good morning", false);
        StandInRecommendations.addTemplate(plug.getHomeId(), "r2", "Lights at sunset", true, plug.getDevId());
        // homeId + 1 is a home the user is not in, so this template must not show.
        StandInRecommendations.addTemplate(plug.getHomeId() + 1, "r3", "Another home's", false);

        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // Router starts the scene home from the bare activity. The intent it started is then built
        // into the real page.
        Router.open(Router.build(screen, "sceneHome"));
        Intent next = shadowOf(screen).getNextStartedActivity();
        SceneHomeActivity home = Robolectric.buildActivity(SceneHomeActivity.class, next).setup().visible().get();
        SceneViewPagerFragment pager = (SceneViewPagerFragment) home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        ViewPager viewPager = pager.requireView().findViewById(R.id.scene_home_pager);
        // the pager gets its adapter after a 10 ms delay kept in real time, not on Robolectric's clock
        TestSession.waitFor(() -> viewPager.getAdapter() != null);
        // Three tabs are built. Discover is found by its label and clicked through the label's
        // parent view, and idling the main looper lets the page switch finish before the current
        // item is read.
        assertEquals(3, viewPager.getAdapter().getCount());
        ((View) TestSession.findText(pager.requireView(), "Discover").getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getItem on the pager's adapter gives the fragment for the current index, and that
        // fragment must be the recommend list.
        Fragment page = ((ScenePagerAdapter) viewPager.getAdapter()).getItem(viewPager.getCurrentItem());
        assertTrue(page instanceof OptimizeHomeRecommendV2ListFragment);

        RecyclerView list = page.requireView().findViewById(R.id.scene_list);
        // Both the adapter count and the laid-out children are awaited, so that findText below
        // searches rows that exist as views.
        TestSession.waitFor(() -> list.getAdapter().getItemCount() == 4 && list.getChildCount() == 4);
        // each kind under its heading (not the other home's recommendation)
        assertNotNull(TestSession.findText(list, "Recommended tap-to-run scenes"));
        assertNotNull(TestSession.findText(list, "Good morning"));
        assertNotNull(TestSession.findText(list, "Lights at sunset"));
        // Once items are present, the empty view must stay gone.
        assertEquals(View.GONE, page.requireView().findViewById(R.id.scene_list_empty).getVisibility());

        // the automations' "more" opens their own list
        View automations = (View) TestSession.findText(list, "Recommended automations").getParent();
        // The info view inside the heading's row is that kind's "more". The scene home activity
        // starts the next page, so the intent is read from the home's shadow.
        automations.findViewById(R.id.recommend_section_info).performClick();
        Intent more = shadowOf(home).getNextStartedActivity();
        assertEquals(MoreRecommendV2ListActivity.class.getName(), more.getComponent().getClassName());
        MoreRecommendV2ListActivity morePage = Robolectric.buildActivity(MoreRecommendV2ListActivity.class, more).setup().visible().get();
        RecyclerView moreList = morePage.findViewById(R.id.recommend_list);
        TestSession.waitFor(() -> moreList.getAdapter().getItemCount() > 0 && moreList.getChildCount() > 0);
        // The more list holds one item, the automation. Its heading is found on the page around
        // the list, not as a row inside it.
        assertEquals(1, moreList.getAdapter().getItemCount());
        assertNotNull(TestSession.findText(moreList, "Lights at sunset"));
        assertNotNull(TestSession.findText(morePage.getWindow().getDecorView(), "Recommended automations"));
    }
}
