/*
 * Creates the camera component for a signed-in camera through PluginManager and runs tasks through
 * execute. Each task's begin and end is logged through TaskCallback, and the deletion start
 * through a CameraListener subscribed first. The first pair of tasks runs before the P2P player is
 * connected. The second pair runs after getCameraP2P().connect, which is reached by casting to
 * SktCameraImpl. The exact step lists show that tasks on one camera finish in the order they were
 * submitted.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.camera.skt.api.ISktCamera;
import com.calverex.smart.camera.skt.api.ISktCameraPlugin;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** The SKT camera component: a device's tasks go one at a time through their post men to the camera's P2P player. */
@RunWith(RobolectricTestRunner.class)
public class SktCameraTest {

    /**
     * Shared by the callbacks and the listener; its entries record the order in which they were
     * called.
     */
    private final List<String> steps = new ArrayList<>();

    private TaskCallback callback(String name) {
        return new TaskCallback() {
            @Override
            public void onTaskBegin() {
                steps.add(name + " begin");
            }

            @Override
            public void onTaskEnd(int code, Object data) {
                // Ends are logged as text, so null data prints as "null".
                steps.add(name + " end " + code + " " + data);
            }
        };
    }

    @Test
    public void tasksRunInTurnAndReportTheCamerasAnswers() throws InterruptedException {
        DeviceBean camera = TestSession.signInWithDevice("skt@example.com", StandInDevice.Kind.CAMERA);
        ISktCamera skt = PluginManager.service(ISktCameraPlugin.class).createCameraSkt(camera.getDevId());
        skt.subscribe(new DeletionListener());

        // An empty params map carries no mode, and this task is expected to end with code -1310.
        // The next task has a mode, but the camera is not connected, and it ends with -3.
        skt.execute(TaskEvent.SET_VIDEO_CLARITY, Collections.emptyMap(), true, callback("no mode"));
        skt.execute(TaskEvent.SET_VIDEO_CLARITY, Map.<String, Object>of("mode", 4), true, callback("offline"));
        // waitFor polls until four steps are logged rather than assuming they arrive
        // synchronously.
        TestSession.waitFor(() -> steps.size() == 4);
        assertEquals(Arrays.asList("no mode begin", "no mode end -1310 null", "offline begin", "offline end -3 null"), steps);

        steps.clear();
        ((SktCameraImpl) skt).getCameraP2P().connect(camera.getDevId(), null);
        shadowOf(Looper.getMainLooper()).idle();
        skt.execute(TaskEvent.DELETE_PLAYBACK_BY_DAY, Map.<String, Object>of("day", "20261219"), false, callback("delete"));
        skt.execute(TaskEvent.SET_VIDEO_CLARITY, Map.<String, Object>of("mode", 4), false, callback("clarity"));
        TestSession.waitFor(() -> steps.size() == 5);
        // The listener's deleting entry falls between the delete task's begin and end. The clarity
        // task ends with code 0 and data 4, the mode it was given.
        assertEquals(Arrays.asList("delete begin", "deleting " + camera.getDevId(), "delete end 0 null",
                "clarity begin", "clarity end 0 4"), steps);
    }

    /**
     * Only onDeletePlaybackBegin records anything; every other callback is left empty.
     */
    private class DeletionListener implements CameraListener {
        @Override
        public void onDeletePlaybackBegin(String devId) {
            steps.add("deleting " + devId);
        }

        @Override
        public void onDownloadPlaybackProgress(String devId, int progress) {
        }

        @Override
        public void onDownloadPlaybackBegin(String devId) {
        }

        @Override
        public void onPlaybackBegin(String devId) {
        }

        @Override
        public void onTaskBegin(String devId, TaskEvent event, Map<String, ?> params) {
        }

        @Override
        public void onTaskEnd(String devId, TaskEvent event, Map<String, ?> params, int code, Object data) {
        }
    }
}
