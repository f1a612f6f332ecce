package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean;
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveErrorBean;
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveLimitBean;
import com.calverex.smart.activator.core.kit.listener.IThingDeviceActiveListener;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.TestSession;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The gateway sub-device activator's rules before a run starts. */
@RunWith(RobolectricTestRunner.class)
public class SubDevActivatorTest {

    /**
     * Filled by onActiveSuccess; errors is filled by onActiveError.
     */
    private final List<DeviceBean> paired = new ArrayList<>();
    private final List<ThingDeviceActiveErrorBean> errors = new ArrayList<>();

    /**
     * Only final outcomes are recorded; bind, find and limit reports are ignored, so the
     * assertions count results alone.
     */
    private final IThingDeviceActiveListener listener = new IThingDeviceActiveListener() {
        @Override
        public void onDeviceBindSuccess(String devId) {
        }

        @Override
        public void onDeviceFind(String devId) {
        }

        @Override
        public void onActiveError(ThingDeviceActiveErrorBean errorBean) {
            errors.add(errorBean);
        }

        @Override
        public void onActiveLimit(ThingDeviceActiveLimitBean limitBean) {
        }

        @Override
        public void onActiveSuccess(DeviceBean deviceBean) {
            paired.add(deviceBean);
        }
    };

    /** Found sub-devices already in the home are reported paired at once, and no run pairs more. */
    @Test
    public void foundDevicesAlreadyInTheHomeEndTheRun() {
        DeviceBean gateway = TestSession.signInWithDevice("subdev@example.com", StandInDevice.Kind.PLUG);
        // Binding the sensor into the gateway's home makes it a device the home already holds
        // before the run starts.
        DeviceBean sensor = StandInCloud.get().bindDevice(gateway.homeId, StandInDevice.Kind.SENSOR);
        ThingActivatorScanDeviceBean found = new ThingActivatorScanDeviceBean(sensor.getDevId(), sensor.getName(), null);

        new SubDevActivator().start(new ActivateParams().setDevId(gateway.getDevId()).setTimeout(5)
                .setMeshSearchBeans(Collections.singletonList(found)).setListener(listener));
        // Without idling the looper, nothing the activator posts to the main thread would run, and
        // both lists would stay empty.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        assertEquals(1, paired.size());
        assertEquals(sensor.getDevId(), paired.get(0).getDevId());
        assertTrue(errors.isEmpty());
        // Two devices means the gateway and the sensor: the run added no device to the home.
        assertEquals(2, StandInCloud.get().devices(gateway.homeId).size());
    }

    /** A run without its gateway is refused as an invalid parameter. */
    @Test
    public void aRunWithoutItsGatewayIsRefused() {
        // The user is signed in but holds no device, and the params below set no devId.
        TestSession.signIn("nogateway@example.com");

        new SubDevActivator().start(new ActivateParams().setTimeout(5).setListener(listener));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        assertEquals(1, errors.size());
        // The refusal carries the invalid-parameter code and the sub-device mode.
        assertEquals(ActivatorErrorCode.INVALID_PARAMETER.getErrorCode(), errors.get(0).getErrCode());
        assertEquals(ActivatorType.SUB, errors.get(0).getMode());
        assertTrue(paired.isEmpty());
    }
}
