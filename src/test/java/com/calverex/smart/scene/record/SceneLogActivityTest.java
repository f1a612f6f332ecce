/*
 * Covers the scene log list and detail pages. They are reached either from the scene home's log
 * button or through the SceneLogService that ServiceLocator finds by class name. Each test saves a
 * plug-on scene and runs it in StandInCloud before the log opens, so the runs already exist at the
 * page's first load. The tests check a successful run and its per-action detail, a failed run with
 * the offline error, and paging. A page holds twenty runs plus a footer row whose text tells
 * whether more can be loaded. TestSession.nextPage and tapRow move from one page to the next.
 */
package com.calverex.smart.scene.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.business.SceneHomeActivity;
import com.calverex.smart.scene.business.service.SceneLogService;
import com.calverex.smart.scene.record.detail.SceneLogDetailActivity;
import com.calverex.smart.scene.record.list.SceneLogActivity;
import com.calverex.smart.scene.widget.SceneAppWidgetTest;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.CloudException;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.Router;
import unnamed.ServiceLocator;

/** The scene log (the scene home's log button): the home's scene runs, and each run's details. */
@RunWith(RobolectricTestRunner.class)
public class SceneLogActivityTest {

    private static RecyclerView list(SceneLogActivity log) {
        return log.findViewById(R.id.scene_log_list);
    }

    @Test
    public void theSceneHomesLogButtonListsARunAndItsDetailsShowWhatEachActionDid() throws Exception {
        DeviceBean plug = TestSession.signInWithDevice("scenelog@example.com", StandInDevice.Kind.PLUG);
        String scene = SceneAppWidgetTest.saveScene(plug.getHomeId(), "Plug on", plug.getDevId(), true, false);
        // The run happens before any page opens, so the log's first load already holds it.
        StandInCloud.get().runScene(scene);

        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Router.open(Router.build(screen, "sceneHome"));
        SceneHomeActivity home = Robolectric.buildActivity(SceneHomeActivity.class, shadowOf(screen).getNextStartedActivity()).setup().visible().get();
        TestSession.lastTapLongAgo();
        home.findViewById(R.id.scene_home_log).performClick();
        SceneLogActivity log = TestSession.nextPage(SceneLogActivity.class);
        TestSession.waitFor(() -> TestSession.findText(log.getWindow().getDecorView(), "Plug on") != null);
        assertNotNull(TestSession.findText(log.getWindow().getDecorView(), "Succeeded"));
        assertNotNull("one run: nothing more to load", TestSession.findText(log.getWindow().getDecorView(), "No more logs"));

        TestSession.tapRow(log, "Plug on");
        SceneLogDetailActivity detail = TestSession.nextPage(SceneLogDetailActivity.class);
        // The detail loads its actions after the page opens, so the plug's name appearing marks
        // that its row is there.
        TestSession.waitFor(() -> TestSession.findText(detail.getWindow().getDecorView(), plug.getName()) != null);
        assertNotNull("the run was a tap", TestSession.findText(detail.getWindow().getDecorView(), "Run by a tap"));
        // Succeeded is looked up only inside the plug's own row, the parent of its name, so text
        // elsewhere on the page cannot match.
        View row = (View) TestSession.findText(detail.getWindow().getDecorView(), plug.getName()).getParent();
        assertNotNull("the plug's action succeeded", TestSession.findText(row, "Succeeded"));
    }

    @Test
    public void aRunWhoseDeviceIsOfflineIsLoggedFailedWithTheActionsError() throws Exception {
        DeviceBean plug = TestSession.signInWithDevice("scenelogfail@example.com", StandInDevice.Kind.PLUG);
        String scene = SceneAppWidgetTest.saveScene(plug.getHomeId(), "Plug on", plug.getDevId(), true, false);
        // Marking the cloud's device record offline makes the scene's action on it fail.
        StandInCloud.get().device(plug.getDevId()).isOnline = false;
        // The failed run is still logged, and that log entry is what the rest of the test reads.
        try {
            StandInCloud.get().runScene(scene);
        } catch (CloudException expected) {
            // the run fails on the offline plug
        }

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ((SceneLogService) ServiceLocator.findService(SceneLogService.class.getName())).openSceneLog(host);
        SceneLogActivity log = TestSession.nextPage(SceneLogActivity.class);
        TestSession.waitFor(() -> TestSession.findText(log.getWindow().getDecorView(), "Failed") != null);
        // No run succeeded, so no Succeeded text may appear anywhere on the page.
        assertNull(TestSession.findText(log.getWindow().getDecorView(), "Succeeded"));

        TestSession.tapRow(log, "Plug on");
        SceneLogDetailActivity detail = TestSession.nextPage(SceneLogDetailActivity.class);
        TestSession.waitFor(() -> TestSession.findText(detail.getWindow().getDecorView(), "Failed: the device is offline") != null);
        assertNotNull(TestSession.findText(detail.getWindow().getDecorView(), "Failed: the device is offline"));
    }

    @Test
    public void theLogShowsTwentyRunsAndTheFooterLoadsTheNext() throws Exception {
        DeviceBean plug = TestSession.signInWithDevice("scenelogpages@example.com", StandInDevice.Kind.PLUG);
        String scene = SceneAppWidgetTest.saveScene(plug.getHomeId(), "Plug on", plug.getDevId(), true, false);
        // 21 runs is one more than a page, so the first load shows 20 and the next load adds 1.
        for (int i = 0; i < 21; i++) StandInCloud.get().runScene(scene);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ((SceneLogService) ServiceLocator.findService(SceneLogService.class.getName())).openSceneLog(host);
        SceneLogActivity log = TestSession.nextPage(SceneLogActivity.class);
        // An item count of 21 is 20 run rows plus the footer at index 20.
        TestSession.waitFor(() -> list(log).getAdapter().getItemCount() == 21);
        assertEquals("20 runs and the footer", 21, list(log).getAdapter().getItemCount());

        RecyclerView.Adapter<?> adapter = list(log).getAdapter();
        // A holder is created and bound by hand at position 20, so the footer's text is read
        // without depending on which rows are laid out.
        RecyclerView.ViewHolder footer = adapter.createViewHolder(list(log), adapter.getItemViewType(20));
        ((RecyclerView.Adapter) adapter).bindViewHolder(footer, 20);
        assertEquals("Load more", ((android.widget.TextView) footer.itemView).getText().toString());
        // The click loads the next page, which holds one run. The count becomes 22, and the footer
        // moves to index 21.
        footer.itemView.performClick();
        TestSession.waitFor(() -> list(log).getAdapter().getItemCount() == 22);
        assertEquals(22, list(log).getAdapter().getItemCount());
        ((RecyclerView.Adapter) adapter).bindViewHolder(footer, 21);
        assertEquals("No more logs", ((android.widget.TextView) footer.itemView).getText().toString());
        // Lets anything still posted to the main looper run before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
