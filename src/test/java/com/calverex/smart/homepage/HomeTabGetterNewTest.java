package com.calverex.smart.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil;
import com.calverex.smart.homepage.widget.HomeContainerView;
import com.calverex.smart.homepage.widget.HomeScrollView2;
import com.calverex.smart.hometab.activity.FamilyHomeActivity;
import com.calverex.smart.standin.StandInDevice;
import com.calverex.smart.uispecs.component.SwipeToLoadLayout2;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ComponentScope;
import unnamed.HomePageHelper;
import unnamed.Router;

@RunWith(RobolectricTestRunner.class)
public class HomeTabGetterNewTest {

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The home's device tab: route "home" builds the tab from home_fragment_new.json; the
     * template's "homepage" container becomes the home's own container, whose view holds the
     * pull-to-refresh layout around the scrolling column, under the home's toolbar.
     */
    @Test
    public void deviceTabShowsTheHomeContainer() {
        Application app = RuntimeEnvironment.getApplication();
        TestSession.signInWithDevice("tab@example.com", StandInDevice.Kind.PLUG);
        Router.open(app, "home");
        Intent home = shadowOf(app).getNextStartedActivity();
        Robolectric.buildActivity(FamilyHomeActivity.class, home).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        HomeFragment tab = null;
        for (Fragment fragment : HomePageHelper.getTabController().getFragments()) {
            if (fragment instanceof HomeFragment) {
                tab = (HomeFragment) fragment;
            }
        }
        assertNotNull(tab);
        JSONObject template = JSON.parseObject(tab.requireArguments().getString("template"));
        assertEquals("homepage2", template.getJSONObject("container").getString("name"));
        assertEquals("ThingMainPageWeather", template.getJSONArray("content").getJSONObject(0).getString("name"));
        assertEquals("ThingMainPageBanner", template.getJSONArray("content").getJSONObject(1).getString("name"));
        assertTrue(tab.getView() instanceof HomeContainerView);
        SwipeToLoadLayout2 swipe = find(tab.getView(), SwipeToLoadLayout2.class);
        assertNotNull(swipe);
        assertNotNull(find(swipe, HomeScrollView2.class));
        assertNotNull(tab.getView().findViewById(R.id.toolbar_top_view));
    }

    /**
     * The components the back end hides shape the tab's template: a hidden device card turns the
     * home container into the plain list with the area plugin, and a hidden card leaves the page.
     */
    @Test
    public void hiddenComponentsShapeTheTemplate() {
        // a signed-in account of its own: the whole-house check is worked out again for it, not taken from an earlier one
        TestSession.signIn("hidden@example.com");
        ThingSecurityPreferenceGlobalUtil.set(ComponentScope.UI_HOME.getKey(),
                "[{\"componentKey\":\"homeDeviceCard\",\"hidden\":1},{\"componentKey\":\"weather\",\"hidden\":1}]");
        JSONObject template = JSON.parseObject(
                new HomeTabGetterNew().getFragment().requireArguments().getString("template"));
        assertEquals("list", template.getJSONObject("container").getString("name"));
        assertEquals("ThingMainPageAreaPlugin", template.getJSONArray("plugin").getJSONObject(0).getString("name"));
        assertEquals("ThingMainPageBanner", template.getJSONArray("content").getJSONObject(0).getString("name"));
    }
}
