/*
 * Exercises ThingChartsView's loading against readings reported to the cloud, recording each
 * callback outcome as a string so that a test can compare them in order. A chart is built inside a
 * bare activity and bound to a device id. Loading then pumps the main looper until a new outcome
 * arrives or ten seconds pass, and the local store is queried afterwards on a worker thread. One
 * test checks two successful loads, the stored minimum, maximum and average, and a matching
 * humidity row; the other checks that an unknown device fails for temperature.
 */
package com.calverex.sensor.charts.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.calverex.sensor.dataCenter.db.entity.SensorDataEntity;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.TestSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.SensorDataCenter;
import unnamed.SensorDataType;
import unnamed.SensorQueryResult;

/** The sensor chart view loads a sensor's logged readings through its data center into the local store. */
@RunWith(RobolectricTestRunner.class)
public class ThingChartsViewTest {
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    /**
     * Holds outcomes in arrival order, such as "ok true" or "fail TEM" followed by the message;
     * load watches its size to notice a new one.
     */
    private final List<String> results = new ArrayList<>();

    @After
    public void stopWorker() {
        worker.shutdownNow();
    }

    /**
     * Progress updates are ignored; only success and failure end a wait.
     */
    private final ViewRequestDataCallback callback = new ViewRequestDataCallback() {
        @Override
        public void onAllRequestSuccess(boolean isFullData) {
            results.add("ok " + isFullData);
        }

        @Override
        public void onRequestDataFail(SensorDataType kind, int code, String error) {
            results.add("fail " + kind + " " + error);
        }

        @Override
        public void onProgressUpdate(int percent) {
        }
    };

    /**
     * The view is set as the content of a set-up activity before initDataCenter binds it to the
     * device id.
     */
    private ThingChartsView chart(String devId) {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ThingChartsView view = new ThingChartsView(screen);
        screen.setContentView(view);
        view.initDataCenter(devId);
        return view;
    }

    /** The data center works on the app's pool and posts to the main looper: wait for its posts (up to 10 s). */
    private void load(ThingChartsView view) {
        // The size is taken first, so that only an outcome added by this load ends the wait.
        int before = results.size();
        view.startLoadData(7, callback);
        // Each pass waits up to 1000 ms for a posted message and then idles the looper, until
        // results grows or the ten-second deadline passes; on a timeout it returns quietly and the
        // later assert fails.
        for (long end = System.nanoTime() + 10_000_000_000L; results.size() == before && System.nanoTime() < end; ) {
            ((ShadowPausedLooper) shadowOf(Looper.getMainLooper())).poll(1000);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Temperature goes under datapoint "1" and humidity under "2"; the 3 ms sleep spaces the
     * reports apart in time.
     */
    private static void report(String devId, int temp, int hum) throws InterruptedException {
        java.util.Map<String, Object> dps = new java.util.HashMap<>();
        dps.put("1", temp);
        dps.put("2", hum);
        StandInCloud.get().deviceReports(devId, dps);
        Thread.sleep(3);
    }

    @Test
    public void loadsTheSensorsReadings() throws Exception {
        DeviceBean sensor = TestSession.signInWithDevice("charts@example.com", StandInDevice.Kind.SENSOR);
        String devId = sensor.getDevId();
        // Taken before the first report, so all three readings fall between from and to.
        long from = System.currentTimeMillis();
        report(devId, 215, 45);
        report(devId, 230, 50);
        ThingChartsView view = chart(devId);
        load(view);
        report(devId, 190, 55);
        load(view);
        // Both loads, the second one after a newer report, must report full data.
        assertEquals(List.of("ok true", "ok true"), results);

        long to = System.currentTimeMillis();
        // Temperatures are stored in tenths: 215, 230 and 190 become 21.5, 23.0 and 19.0, giving a
        // minimum of 19.0, a maximum of 23.0 and an average of 63.5 / 3 ≈ 21.167.
        SensorQueryResult tem = worker.submit(() -> SensorDataCenter.getInstance().getDataManager(view.getContext(), devId)
                .queryRecords(SensorDataType.TEM, from, to, Collections.emptyList())).get();
        assertEquals(19.0f, tem.min.value, 0.001f);
        assertEquals(23.0f, tem.max.value, 0.001f);
        assertEquals(21.167f, tem.average, 0.01f);
        // Humidity asked for at the minimum temperature's timestamp is the third report's 55.
        List<SensorDataEntity> hum = worker.submit(() -> SensorDataCenter.getInstance().getDataManager(view.getContext(), devId)
                .queryRecords(SensorDataType.HUM, from, to, List.of(tem.min.timestamp)).data).get();
        assertEquals(55f, hum.get(0).value, 0.001f);
        view.onDestroy();
    }

    @Test
    public void aDeviceTheCloudDoesNotKnowFails() throws Exception {
        TestSession.signIn("charts-gone@example.com");
        // Only a sign-in with no device, so the cloud knows no such id; exactly one outcome, a
        // failure for TEM, must arrive.
        load(chart("no-such-device"));
        assertEquals(1, results.size());
        assertTrue(results.get(0), results.get(0).startsWith("fail TEM "));
    }
}
