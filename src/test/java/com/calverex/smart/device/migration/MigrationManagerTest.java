package com.calverex.smart.device.migration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.device.DeviceBusinessDataManager;
import com.calverex.smart.device.migration.bean.MigrationInfo;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MigrationManagerTest {

    /** Keeps what the last call answered: the result, or the error code. */
    private static class Answer<T> implements Business.ResultListener<T> {
        T result;
        String error;

        @Override
        public void onFailure(BusinessResponse response, T result, String apiName) {
            error = response.getErrorCode();
        }

        @Override
        public void onSuccess(BusinessResponse response, T result, String apiName) {
            this.result = result;
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only another gateway of the home can take a gateway's sub-devices: a plain device is refused,
     * a gateway takes them, and both gateways then report the finished migration.
     */
    @Test
    public void subDevicesMoveOnlyToAnotherGateway() {
        DeviceBean source = TestSession.signInWithDevice("migrate@example.com", StandInDevice.Kind.PLUG);
        StandInCloud cloud = StandInCloud.get();
        DeviceBean sensor = cloud.bindDevice(source.getHomeId(), StandInDevice.Kind.SENSOR);
        sensor.parentId = source.getDevId();
        DeviceBean target = cloud.bindDevice(source.getHomeId(), StandInDevice.Kind.LIGHT);
        DeviceBean plain = cloud.bindDevice(source.getHomeId(), StandInDevice.Kind.PLUG);
        cloud.bindDevice(source.getHomeId(), StandInDevice.Kind.CAMERA).parentId = target.getDevId();
        IDeviceMigrationManager manager = DeviceBusinessDataManager.getInstance().getMigrationManager();

        Answer<ArrayList<String>> targets = new Answer<>();
        manager.getEnableMigratedGatewayList(source.getDevId(), source.getHomeId(), targets);
        idle();
        assertEquals(Collections.singletonList(target.getDevId()), targets.result);

        Answer<MigrationInfo> refused = new Answer<>();
        manager.startMigrateGateway(source.getDevId(), plain.getDevId(), source.getHomeId(), refused);
        idle();
        assertEquals("MIGRATION_NOT_ALLOWED", refused.error);
        assertEquals(source.getDevId(), sensor.parentId);

        MigrationInfo[] told = new MigrationInfo[1];
        manager.addMigratedStateListener(info -> told[0] = info);
        Answer<MigrationInfo> started = new Answer<>();
        manager.startMigrateGateway(source.getDevId(), target.getDevId(), source.getHomeId(), started);
        idle();
        assertEquals(target.getDevId(), sensor.parentId);
        assertEquals(IDeviceMigrationManager.FINISH, told[0].status);

        Answer<MigrationInfo> state = new Answer<>();
        manager.getMigratedGwState(target.getDevId(), state);
        idle();
        assertEquals(source.getDevId(), state.result.sourceGwId);
        assertEquals(IDeviceMigrationManager.FINISH, state.result.status);
    }

    /** A gateway that has had no migration is at stage NONE; an unknown device is an error. */
    @Test
    public void stateOfAGatewayWithoutMigration() {
        DeviceBean plug = TestSession.signInWithDevice("state@example.com", StandInDevice.Kind.PLUG);
        IDeviceMigrationManager manager = DeviceBusinessDataManager.getInstance().getMigrationManager();
        Answer<MigrationInfo> state = new Answer<>();
        manager.getMigratedGwState(plug.getDevId(), state);
        idle();
        assertEquals(IDeviceMigrationManager.NONE, state.result.status);
        assertNull(state.result.targetGwId);

        Answer<MigrationInfo> unknown = new Answer<>();
        manager.getMigratedGwState("no-such-gateway", unknown);
        idle();
        assertNull(unknown.result);
        assertEquals("NOT_FOUND", unknown.error);
    }
}
