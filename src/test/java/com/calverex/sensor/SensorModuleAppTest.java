/*
 * Checks that removing a device from the cloud deletes its stored sensor data. Two temperature
 * rows are written to the device's store, the device is removed, and the row count is polled until
 * it reaches zero. All Room work runs on one worker thread that is shut down after the test. The
 * last check shows that the removal creates no humidity database file for the device.
 */
package com.calverex.sensor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.calverex.sensor.dataCenter.db.entity.SensorDataEntity;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.TestSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.SensorDataCenterDbManager;
import unnamed.SensorDataType;

/** The sensor module (router of global_user_event): a removed device's sensor data is deleted. */
@RunWith(RobolectricTestRunner.class)
public class SensorModuleAppTest {
    /**
     * One thread keeps the store's creation, the insert and each count in the order they are
     * submitted.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    /** Room refuses queries on the main thread: the store is used from a worker, as the module does. */
    private <T> T off(Callable<T> work) throws Exception {
        // get() blocks until the task is done and rethrows a failure inside it as an
        // ExecutionException.
        return worker.submit(work).get();
    }

    @After
    public void stopWorker() {
        worker.shutdownNow();
    }

    @Test
    public void removingADeviceDeletesItsSensorData() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DeviceBean sensor = TestSession.signInWithDevice("sensor@example.com", StandInDevice.Kind.PLUG);
        String devId = sensor.getDevId();
        SensorDataCenterDbManager store = off(() -> new SensorDataCenterDbManager(context, devId));
        off(() -> {
            // Two readings at timestamps 1000 and 2000, both inside the counted range 0 to 5000,
            // so the count that follows is 2.
            store.insertData(SensorDataType.TEM, Arrays.asList(new SensorDataEntity(21.5f, 1000L, 0),
                    new SensorDataEntity(22f, 2000L, 0)), Collections.emptyList());
            return null;
        });
        assertEquals(2L, (long) off(() -> store.countByTs(SensorDataType.TEM, 0, 5000)));

        // The deletion does not finish with the removal call, so after the looper is idle the
        // count is polled up to 100 times at 50 ms, about five seconds at most.
        StandInCloud.get().removeDevice(devId);
        shadowOf(Looper.getMainLooper()).idle();
        // -1 cannot be a count, so the loop always runs at least once.
        long count = -1;
        for (int i = 0; i < 100 && count != 0; i++) {
            Thread.sleep(50);
            count = off(() -> store.countByTs(SensorDataType.TEM, 0, 5000));
        }
        assertEquals(0L, count);
        // the humidity store was never written: the removal creates no database the device lacks
        assertFalse(context.getDatabasePath("SENSOR_DB_HUM_" + devId + ".db").exists());
    }
}
