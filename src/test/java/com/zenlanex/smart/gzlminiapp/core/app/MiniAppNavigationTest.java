/*
 * Checks the mini app container's rules against a small app.json written to a temporary folder.
 * Each MiniApp is configured from a MiniAppInfo pointing at that folder, and the tests read back
 * the "path" left in its bundle data to see how the launch path was resolved. The navigator test
 * attaches one app to MiniAppManager and collects the result code of each NavigatorDelegate call
 * in order. The cache test fills a two-entry MiniAppLruCache and reads the eviction reason that
 * its listener reports through the main looper.
 */
package com.zenlanex.smart.gzlminiapp.core.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.calverex.smart.standin.StandInJsEnvironment;
import com.zenlanex.smart.gzlminiapp.core.api.callback.IChannelCallback;
import com.zenlanex.smart.gzlminiapp.core.api.callback.PluginResult;
import com.zenlanex.smart.gzlminiapp.core.bean.MiniAppInfo;
import com.zenlanex.smart.gzlminiapp.core.cache.CachedMiniApp;
import com.zenlanex.smart.gzlminiapp.core.cache.MiniAppLruCache;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.NavigatorDelegate;
import unnamed.PageAnimation;

/** The mini app container's page rules: the launch path, the navigator's checks and the instance cache's eviction. */
@RunWith(RobolectricTestRunner.class)
public class MiniAppNavigationTest {
    /**
     * Each test gets fresh folders, removed afterwards, so ids such as nav and cached never clash
     * across tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A mini app whose package declares pages index, a and tab (its one tab), index its entry. */
    private MiniApp miniApp(String id, String path) throws Exception {
        return miniApp(id, path, null);
    }

    /**
     * The package declares three pages, with pages/index as the entry and pages/tab as its only
     * tab; the requested path goes into the bundle before configureApp, and the tests expect
     * configureApp to rewrite it there.
     */
    private MiniApp miniApp(String id, String path, Map<String, String> redirects) throws Exception {
        File dir = folder.newFolder(id);
        Files.write(new File(dir, "app.json").toPath(), ("{\"entryPagePath\":\"pages/index\","
                + "\"pages\":{\"pages/index\":{},\"pages/a\":{},\"pages/tab\":{}},"
                + "\"tabBar\":{\"list\":[{\"pagePath\":\"pages/tab\"}]}}").getBytes(StandardCharsets.UTF_8));
        MiniAppInfo info = new MiniAppInfo();
        info.setMiniProgramId(id);
        info.setFilePath(dir.getPath());
        // With no redirects, no PagesDeclare is set at all, so only the moved-page test carries
        // one.
        if (redirects != null) {
            MiniAppInfo.PagesDeclare declare = new MiniAppInfo.PagesDeclare();
            declare.setPagesRedirect(redirects);
            info.setPagesDeclare(declare);
        }
        MiniApp app = new MiniApp(new StandInJsEnvironment(), new WebViewPageManager());
        app.setAppId(id);
        // A null path leaves the key absent, which the empty case expects to resolve to the bare
        // entry page.
        if (path != null) {
            app.getBundleData().putString("path", path);
        }
        app.configureApp(info);
        return app;
    }

    /**
     * Success and error answers go into one list in arrival order; the navigator test asserts
     * right after its calls with no looper run, so it relies on each answer arriving during its
     * call.
     */
    private static final class Answers implements IChannelCallback {
        final List<Integer> codes = new ArrayList<>();

        @Override
        public void onSuccess(PluginResult result) {
            codes.add(result.getCode());
        }

        @Override
        public void onError(PluginResult result) {
            codes.add(result.getCode());
        }
    }

    @Test
    public void launchPathFallsBackToTheEntryPageKeepingItsQuery() throws Exception {
        // Traced: pages/a is declared and stays with its query; pages/x is not declared, so the
        // entry page takes its place and keeps ?id=3; no path at all gives pages/index.
        assertEquals("pages/a?x=1", miniApp("kept", "pages/a?x=1").getBundleData().getString("path"));
        assertEquals("pages/index?id=3", miniApp("unknown", "pages/x?id=3").getBundleData().getString("path"));
        assertEquals("pages/index", miniApp("empty", null).getBundleData().getString("path"));
    }

    @Test
    public void launchPathOfAMovedPageOpensItsDeclaredRedirect() throws Exception {
        // pages/old is not declared but maps to pages/a, so the redirect wins over the entry-page
        // fallback.
        assertEquals("pages/a", miniApp("moved", "pages/old", Map.of("pages/old", "pages/a")).getBundleData().getString("path"));
    }

    @Test
    public void navigatorRefusesTabPagesUnknownPagesAndUnknownTabs() throws Exception {
        MiniApp app = miniApp("nav", null);
        // Attaching registers the app under its id nav, which the first three calls name; other
        // was never attached.
        MiniAppManager.getInstance().attach(app, null);
        Answers answers = new Answers();
        NavigatorDelegate.navigateTo("nav", "", "pages/tab", "full", answers, false, PageAnimation.navigatorTo);
        NavigatorDelegate.navigateTo("nav", "", "pages/none", "full", answers, false, PageAnimation.navigatorTo);
        NavigatorDelegate.switchTab("nav", "", "pages/a", answers, false, PageAnimation.reLaunch);
        NavigatorDelegate.navigateTo("other", "", "pages/a", "full", answers, false, PageAnimation.navigatorTo);
        // 406: navigateTo cannot open a tab; 405: no such page; 409: not a tab; 401: no such mini app
        assertEquals(List.of(406, 405, 409, 401), answers.codes);
    }

    @Test
    public void cacheEvictsTheLeastRecentlyUsedMiniApp() throws Exception {
        List<String> evicted = new ArrayList<>();
        // Capacity 2; the listener receives each evicted entry with a reason, delivered through
        // the main looper.
        MiniAppLruCache cache = new MiniAppLruCache(2, Looper.getMainLooper(),
                (cached, reason) -> evicted.add(cached.getCacheKey() + ":" + reason));
        Handler handler = new Handler(Looper.getMainLooper());
        MiniApp app = miniApp("cached", null);
        // All entries share one MiniApp, so only their keys tell them apart in the cache.
        CachedMiniApp a = new CachedMiniApp("a", app, handler, c -> { });
        CachedMiniApp b = new CachedMiniApp("b", app, handler, c -> { });
        cache.put("a", a);
        cache.put("b", b);
        // Reading a marks it most recently used, so the order becomes b then a, and b is now the
        // oldest.
        assertSame(a, cache.get("a"));
        // The third entry exceeds capacity 2 and pushes out b rather than a, because of the read
        // above.
        cache.put("c", new CachedMiniApp("c", app, handler, c -> { }));
        // The eviction report is posted to the main looper, so it reaches the list only after this
        // run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("b:evict oldest"), evicted);
        assertNull(cache.get("b"));
    }
}
