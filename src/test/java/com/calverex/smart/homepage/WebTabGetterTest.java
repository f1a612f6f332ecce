package com.calverex.smart.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.calverex.smart.appshell.config.TabConfig;
import com.calverex.smart.jsbridge.base.webview.WebViewFragment;
import com.example.smarthome.SmartApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import unnamed.TabControllerFactory;
import unnamed.TabHostController;

/** The web tabs of the tab host: a pack that gives a tab an http(s) address gets a tab showing that page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WebTabGetterTest.WebTabPackApp.class)
public class WebTabGetterTest {

    /** The app with a pack that sets the first web tab's address and gives the third one with no scheme. */
    public static class WebTabPackApp extends SmartApplication {
        private Resources packResources;

        @Override
        public Resources getResources() {
            if (packResources == null) {
                Resources base = super.getResources();
                packResources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                    @Override
                    public String getString(int id) {
                        if (id == R.string.webview_tab_url) {
                            return "https://portal.example.com/home";
                        }
                        if (id == R.string.webview_tab_url3) {
                            return "portal.example.com/other";
                        }
                        return base.getString(id);
                    }
                };
            }
            return packResources;
        }
    }

    private static TabConfig tab(int index, String name, Class<?> getter) {
        TabConfig config = new TabConfig();
        config.index = index;
        config.name = name;
        config.tabGetter = getter.getName();
        return config;
    }

    /**
     * The tab host shows the web tab whose address is http(s) and loads it in the tab's page, with
     * no bar; the tabs with no address or one without a scheme are left out.
     */
    @Test
    public void webTabShowsItsPage() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout content = new FrameLayout(activity);
        content.setId(View.generateViewId());
        activity.setContentView(content);
        List<TabConfig> tabs = new ArrayList<>();
        tabs.add(tab(0, "thing_web", WebTabGetter.class));
        tabs.add(tab(1, "thing_web2", WebTabGetter2.class));
        tabs.add(tab(2, "thing_web3", WebTabGetter3.class));
        tabs.add(tab(3, "thing_device", HomeTabGetterNew.class));

        TabHostController host = TabControllerFactory.createFromTabList(activity, tabs, "thing_web", content.getId());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, host.getPageHolder().tabs.size());
        assertEquals("thing_web", host.getCurrentTabName());
        Fragment page = host.getCurrentFragment();
        assertTrue(page instanceof WebViewFragment);
        View root = page.requireView();
        WebView web = (WebView) ((FrameLayout) root.findViewById(com.calverex.smart.jsbridge.R.id.web_container)).getChildAt(0);
        assertNotNull(web);
        assertEquals("https://portal.example.com/home", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, root.findViewById(com.calverex.smart.jsbridge.R.id.toolbar).getVisibility());
        assertEquals(View.GONE, root.findViewById(com.calverex.smart.jsbridge.R.id.web_error_view).getVisibility());
    }
}
