/*
 * Tests the tap-to-run home screen widget, and its public static saveScene also serves the other
 * scene tests to set up scenes. Before each test, WorkManager is started in the app's process.
 * Each test saves scenes in StandInCloud. It either reads the widget's rows through
 * SceneWidgetRemoteService's view factory or sends the widget's execute broadcast with a scene id.
 * The run helper then follows the unique work named "SceneAppWidgetExecute-" plus that id until it
 * finishes. The plug's data point "1" shows whether the scene acted on it.
 */
package com.calverex.smart.scene.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedLooper;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** The tap-to-run widget: it lists the home's tap-to-run scenes, and a tap on one runs it on the devices. */
@RunWith(RobolectricTestRunner.class)
public class SceneAppWidgetTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startWorkManager() {
        // the work runs in this (the app's) process, as WorkManager's own start-up sets it on a device
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(app, new Configuration.Builder().setDefaultProcessName(Application.getProcessName()).build());
        }
    }

    /**
     * Builds the scene JSON that the cloud stores: one action on devId that sets data point "1" to
     * on. Conditions are an empty array for a tap-to-run scene, or one empty object for an
     * automation. For example, saveScene(h, "Plug on", id, true, false) stores actions [{entityId:
     * id, executorProperty: {"1": true}}] with conditions []. Returns the id that StandInCloud
     * assigned.
     */
    public static String saveScene(long homeId, String name, String devId, boolean on, boolean automation) {
        JSONObject action = new JSONObject();
        action.put("entityId", devId);
        JSONObject dps = new JSONObject();
        dps.put("1", on);
        action.put("executorProperty", dps);
        JSONArray actions = new JSONArray();
        actions.add(action);
        JSONObject scene = new JSONObject();
        scene.put("name", name);
        scene.put("actions", actions);
        JSONArray conditions = new JSONArray();
        if (automation) conditions.add(new JSONObject());
        scene.put("conditions", conditions);
        return StandInCloud.get().saveScene(homeId, scene).getString("id");
    }

    /**
     * Waits and then asserts the same condition, so a wait that ends without it fails at this
     * call.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        TestSession.waitFor(done);
        assertTrue(done.getAsBoolean());
    }

    private void tap(String sceneId) {
        // Sends the broadcast a row tap sends, with the execute action and the scene id extra. It
        // then idles the main looper so the widget's receiver handles it.
        app.sendBroadcast(new Intent(app, SceneAppWidget.class)
                .setAction("scene_widget_action_execute_manual")
                .putExtra("extra_scene_widget_manual_id", sceneId));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The end of the scene's run: WorkManager posts each change of the run's state to the main looper. */
    private WorkInfo.State run(String sceneId) {
        AtomicReference<WorkInfo.State> end = new AtomicReference<>();
        LiveData<List<WorkInfo>> infos = WorkManager.getInstance(app)
                .getWorkInfosForUniqueWorkLiveData("SceneAppWidgetExecute-" + sceneId);
        Observer<List<WorkInfo>> observer = list -> {
            // Only the first WorkInfo of the unique work is read. States that are not finished,
            // such as ENQUEUED or RUNNING, leave end unset.
            if (!list.isEmpty() && list.get(0).getState().isFinished()) end.set(list.get(0).getState());
        };
        infos.observeForever(observer);
        // Each pass waits up to 1000 ms for a message on the main looper and then runs whatever is
        // due. The loop stops after 30 passes at most, and if the work never finished, end stays
        // null.
        ShadowPausedLooper main = Shadow.extract(Looper.getMainLooper());
        for (int i = 0; i < 30 && end.get() == null; i++) {
            main.poll(1000);
            main.idle();
        }
        // Removing the observer keeps it from firing after this call returns.
        infos.removeObserver(observer);
        return end.get();
    }

    @Test
    public void listsTheTapToRunScenesAndATapRunsOneOnThePlug() throws Exception {
        DeviceBean plug = TestSession.signInWithDevice("widget@example.com", StandInDevice.Kind.PLUG);
        long homeId = plug.getHomeId();
        String on = saveScene(homeId, "Plug on", plug.getDevId(), true, false);
        saveScene(homeId, "When warm", plug.getDevId(), false, true);

        // the widget placed on the home screen shows the home's tap-to-run scenes (not its automations)
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        // Places a SceneAppWidget with the scene_widget layout, as adding it to the home screen
        // does.
        shadowOf(manager).createWidget(SceneAppWidget.class, R.layout.scene_widget);
        RemoteViewsService service = Robolectric.setupService(SceneWidgetRemoteService.class);
        RemoteViewsService.RemoteViewsFactory rows = service.onGetViewFactory(new Intent(app, SceneWidgetRemoteService.class));
        // onDataSetChanged reloads the rows, so the condition calls it on each check until the
        // scenes arrive.
        await(() -> {
            rows.onDataSetChanged();
            return rows.getCount() > 0;
        });
        // One row only, because When warm is an automation and is not listed.
        assertEquals(1, rows.getCount());
        // The RemoteViews row is applied onto a real FrameLayout so its title text can be read.
        TextView title = rows.getViewAt(0).apply(app, new FrameLayout(app)).findViewById(R.id.scene_widget_item_title);
        assertEquals("Plug on", title.getText().toString());

        // a tap on the row runs the scene: the plug turns on
        assertFalse(Boolean.TRUE.equals(StandInCloud.get().device(plug.getDevId()).getDps().get("1")));
        tap(on);
        assertEquals(WorkInfo.State.SUCCEEDED, run(on));
        assertTrue(Boolean.TRUE.equals(StandInCloud.get().device(plug.getDevId()).getDps().get("1")));
    }

    @Test
    public void aSceneTheHomeNoLongerHoldsFailsTheRun() throws Exception {
        DeviceBean plug = TestSession.signInWithDevice("widget2@example.com", StandInDevice.Kind.PLUG);
        long homeId = plug.getHomeId();
        String on = saveScene(homeId, "Plug on", plug.getDevId(), true, false);
        // The scene is deleted right after saving, so the id the tap sends names no scene in the
        // home.
        StandInCloud.get().deleteScene(on);
        tap(on);
        // The run ends FAILED, and the plug stays out of the on state.
        assertEquals(WorkInfo.State.FAILED, run(on));
        assertFalse(Boolean.TRUE.equals(StandInCloud.get().device(plug.getDevId()).getDps().get("1")));
    }
}
