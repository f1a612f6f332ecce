/*
 * Checks two steps of the mini app launch path: AppI18nCheck turning a mini app's bundled strings
 * into a language file, and MiniAppCheckRunner's result for a known and an unknown app. installed
 * writes app.json and i18n/strings.json into a TemporaryFolder directory and registers a
 * MiniAppInfo for it in MiniAppRepository. app builds a MiniApp on a new StandInJsEnvironment and
 * WebViewPageManager, with the entry page named in app.json. Both checks take a
 * BackTracker.Builder created from the MiniApp, and the info is attached only when the app is
 * known.
 */
package unnamed;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.standin.StandInJsEnvironment;
import com.zenlanex.smart.gzlminiapp.core.app.MiniApp;
import com.zenlanex.smart.gzlminiapp.core.app.WebViewPageManager;
import com.zenlanex.smart.gzlminiapp.core.bean.MiniAppInfo;
import com.zenlanex.smart.gzlminiapp.core.check.GZLCheckResult;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The mini app launch checks: the language check's merge and write, the runner's launch and its failure. */
@RunWith(RobolectricTestRunner.class)
public class MiniAppLaunchChecksTest {
    /**
     * TemporaryFolder gives each test a fresh directory and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A known mini app, version 1.0.0, unpacked with its app.json and bundled strings. */
    private MiniAppInfo installed(String id) throws Exception {
        File dir = folder.newFolder(id);
        new File(dir, "i18n").mkdirs();
        Files.write(new File(dir, "app.json").toPath(), "{\"entryPagePath\":\"pages/index\",\"pages\":{\"pages/index\":{}}}".getBytes(UTF_8));
        // The bundled strings are keyed by the short codes en and de. The check's output below is
        // read under en_US.
        Files.write(new File(dir, "i18n/strings.json").toPath(), "{\"en\":{\"title\":\"Lamp\"},\"de\":{\"title\":\"Lampe\"}}".getBytes(UTF_8));
        MiniAppInfo info = new MiniAppInfo();
        info.setMiniProgramId(id);
        info.setVersionCode("1.0.0");
        info.setFilePath(dir.getPath());
        // Registering makes the id known to MiniAppRepository, which the runner test's success
        // case relies on.
        MiniAppRepository.put(info);
        return info;
    }

    private static MiniApp app(String id) {
        MiniApp app = new MiniApp(new StandInJsEnvironment(), new WebViewPageManager());
        app.setAppId(id);
        app.setEntryPath("pages/index");
        return app;
    }

    @Test
    public void languageCheckWritesTheBundledStringsWhereThePageReadsThemAndGoesOn() throws Exception {
        MiniAppInfo info = installed("lang");
        MiniApp app = app("lang");
        List<GZLCheckResult> results = new ArrayList<>();

        BackTracker check = new AppI18nCheck();
        // results::add collects each GZLCheckResult the check reports; the returned CheckState is
        // read separately.
        CheckState state = check.check(BackTracker.Builder.create(app).setMiniAppInfo(info), results::add);
        shadowOf(Looper.getMainLooper()).idle();

        // The call returns WAITING, while the success result arrives through the callback once the
        // looper is idled.
        assertEquals(CheckState.WAITING, state);
        assertTrue(results.get(0).isSuccess());
        // The check stores the written file's path in the app's bundle data under langFilePath.
        // That file's langContent maps en_US to the en strings.
        File written = new File(app.getBundleData().getString("langFilePath"));
        JSONObject lang = JSON.parseObject(new String(Files.readAllBytes(written.toPath()), UTF_8));
        assertEquals("Lamp", lang.getJSONObject("langContent").getJSONObject("en_US").getString("title"));
    }

    @Test
    public void runnerLaunchesAnInstalledAppWithItsInfoAndFailsAnUnknownOne() throws Exception {
        MiniAppInfo info = installed("runner");
        GZLCheckResult<MiniAppInfo> launched =
                new MiniAppCheckRunner(BackTracker.Builder.create(app("runner")).setMiniAppInfo(info)).check();
        assertTrue(launched.isSuccess());
        assertSame(info, launched.getData());

        // nobody was never installed and its builder gets no MiniAppInfo, so the runner fails with
        // error code "401".
        GZLCheckResult<MiniAppInfo> unknown = new MiniAppCheckRunner(BackTracker.Builder.create(app("nobody"))).check();
        assertFalse(unknown.isSuccess());
        assertEquals("401", unknown.getErrorCode());
    }
}
