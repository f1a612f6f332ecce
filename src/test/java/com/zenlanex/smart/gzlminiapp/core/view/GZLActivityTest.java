/*
 * Drives route miniApp end to end: each test writes app.json into a temporary folder, registers a
 * MiniAppInfo for it in MiniAppRepository and opens the route from a plain activity. containerPage
 * advances the clock and drains the started-activity queues until the container intent appears.
 * The test then builds GZLActivity from that intent and checks the inner fragment's page path and
 * title text. shows and clickBack search a view tree depth-first for a text. Other tests build
 * GZLLoadingActivity directly to check the long-press info dialog and the error shown for an id
 * the repository does not know.
 */
package com.zenlanex.smart.gzlminiapp.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.zenlanex.smart.gzlminiapp.core.app.MiniAppManager;
import com.zenlanex.smart.gzlminiapp.core.bean.MiniAppInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import unnamed.MiniAppRepository;
import unnamed.Router;

/** Route miniApp launches a known mini app: after its checks its container page opens on the entry page, titled by the page's config; back closes it. */
@RunWith(RobolectricTestRunner.class)
public class GZLActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Polls at most 50 times, advancing the looper clock 200 ms each time, about 10 s in all.
     * Intents other than the container are consumed and dropped, first from the opening activity's
     * queue and then one from the application's. Returns null if the container never starts.
     */
    private static Intent containerPage(Activity from) {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            for (Intent next = shadowOf(from).getNextStartedActivity(); next != null; next = shadowOf(from).getNextStartedActivity()) {
                if (GZLActivity.class.getName().equals(next.getComponent().getClassName())) {
                    return next;
                }
            }
            Intent fromApp = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (fromApp != null && GZLActivity.class.getName().equals(fromApp.getComponent().getClassName())) {
                return fromApp;
            }
        }
        return null;
    }

    /**
     * Matches exact text and does not check visibility, so a hidden view counts.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void routeOpensTheEntryPageInTheContainer() throws Exception {
        // The entry page declares navigationBarTitleText Beds, which is the text the container
        // must show.
        File dir = folder.newFolder("garden");
        Files.write(new File(dir, "app.json").toPath(), ("{\"entryPagePath\":\"pages/index\","
                + "\"pages\":{\"pages/index\":{\"navigationBarTitleText\":\"Beds\"},\"pages/a\":{}}}")
                .getBytes(StandardCharsets.UTF_8));
        MiniAppInfo info = new MiniAppInfo();
        info.setMiniProgramId("garden");
        info.setMiniProgramName("Garden");
        info.setFilePath(dir.getPath());
        // Put into the repository so the route can find the mini app by the id in its url
        // parameter.
        MiniAppRepository.put(info);

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Router.open(Router.build(from, "thingSmart://miniApp?url=godzilla://garden"));

        Intent page = containerPage(from);
        assertNotNull(page);
        // The route names no page, so the container is asked for the entry page.
        assertEquals("pages/index", page.getStringExtra("pagePath"));
        // Built from the intent the route produced, so it gets the same extras as a real launch.
        GZLActivity container = Robolectric.buildActivity(GZLActivity.class, page).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("pages/index", container.getInnerFragment().getPagePath());
        View pageView = container.getInnerFragment().requireView();
        assertTrue(shows(pageView, "Beds"));

        // clickBack is true only when the arrow's click was handled, and that handling must finish
        // the container.
        assertTrue(clickBack(pageView));
        assertTrue(container.isFinishing());
    }

    @Test
    public void pageWithUnreadableBackgroundColourStillOpens() throws Exception {
        File dir = folder.newFolder("shed");
        // "#FFF" is the colour value the test's name calls unreadable; the page must still open
        // and show its title.
        Files.write(new File(dir, "app.json").toPath(), ("{\"entryPagePath\":\"pages/index\","
                + "\"pages\":{\"pages/index\":{\"navigationBarTitleText\":\"Tools\",\"backgroundColor\":\"#FFF\"}}}")
                .getBytes(StandardCharsets.UTF_8));
        MiniAppInfo info = new MiniAppInfo();
        info.setMiniProgramId("shed");
        info.setMiniProgramName("Shed");
        info.setFilePath(dir.getPath());
        MiniAppRepository.put(info);

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Router.open(Router.build(from, "thingSmart://miniApp?url=godzilla://shed"));

        GZLActivity container = Robolectric.buildActivity(GZLActivity.class, containerPage(from)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(container.getInnerFragment().requireView(), "Tools"));
    }

    @Test
    public void longPressOnCloseShowsTheMiniAppInfo() throws Exception {
        // No app.json is written here, and the icon URI names a file in the folder that the test
        // never creates.
        MiniAppInfo info = new MiniAppInfo();
        info.setMiniProgramId("pond");
        info.setVersionCode("1.4.0");
        File dir = folder.newFolder("pond");
        info.setIcon(new File(dir, "icon.png").toURI().toString());
        info.setFilePath(dir.getPath());
        MiniAppRepository.put(info);
        // Creates and attaches a running instance under the id pond so the loading page finds it.
        MiniAppManager.getInstance().attach(MiniAppManager.getInstance().create("pond", null, false, 1, null), null);

        Intent loading = new Intent(RuntimeEnvironment.getApplication(), GZLLoadingActivity.class).putExtra("miniAppId", "pond");
        GZLLoadingActivity page = Robolectric.buildActivity(GZLLoadingActivity.class, loading).setup().get();
        ViewGroup capsule = page.findViewById(com.zenlanex.smart.gzlminiapp.R.id.capsule_view);
        // Index 1 of the capsule is the view the test's name calls close; performLongClick is true
        // only if a long-click listener handled it.
        assertTrue(capsule.getChildAt(1).performLongClick());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shows(dialog.getWindow().getDecorView(), "About this mini app"));
        // The dialog's text must hold both the id line and the version line; on failure, the
        // assertion message shows the whole text.
        String text = ((TextView) dialog.findViewById(com.zenlanex.smart.gzlminiapp.R.id.q0)).getText().toString();
        assertTrue(text, text.contains("Mini app ID: pond") && text.contains("Mini app version: 1.4.0"));
    }

    @Test
    public void unknownMiniAppFailsOnTheLoadingPage() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Router.open(Router.build(from, "thingSmart://miniApp?url=godzilla://nowhere"));
        // The loading page is taken from the opening activity's queue here, before containerPage
        // drains that queue.
        Intent loading = shadowOf(from).getNextStartedActivity();
        assertEquals(GZLLoadingActivity.class.getName(), loading.getComponent().getClassName());
        GZLLoadingActivity page = Robolectric.buildActivity(GZLLoadingActivity.class, loading).setup().get();

        // About 10 s of looper clock passes with no container started for the unknown id.
        assertNull(containerPage(from));
        // The loading page itself shows the failure, with code 401.
        assertTrue(shows(page.getWindow().getDecorView(), "Invalid mini app id (401)"));
    }

    /**
     * Stops at the first TextView reading the leftwards arrow and returns whether its click was
     * handled.
     */
    private static boolean clickBack(View view) {
        if (view instanceof TextView && "\u2190".contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickBack(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
