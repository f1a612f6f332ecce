package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calverex.smart.commonbiz.api.callback.IDeviceRemovedResultCallback;
import com.calverex.smart.commonbiz.bean.DeviceRemovedBean;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The device list's remove API: what it sends to the cloud, and what it refuses. */
@RunWith(RobolectricTestRunner.class)
public class DeviceRemoveApiTest {

    private final List<String> failed = new ArrayList<>();
    private final List<Integer> counts = new ArrayList<>();

    private static DeviceRemovedBean item(String id, boolean group) {
        DeviceRemovedBean bean = new DeviceRemovedBean();
        bean.setDevOrGroupId(id);
        bean.setGroup(group);
        return bean;
    }

    private void remove(DeviceRemovedBean... items) {
        new DeviceRemoveApi().a(Arrays.asList(items), new IDeviceRemovedResultCallback() {
            @Override
            public void a(List<DeviceRemovedBean> failResult) {
                for (DeviceRemovedBean b : failResult) failed.add(b.getDevOrGroupId());
            }

            @Override
            public void b(List<DeviceRemovedBean> failUnboundResult) {
            }

            @Override
            public void c(int successCount, int failCount) {
                counts.add(successCount);
                counts.add(failCount);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A device and a group of the home are removed from the cloud; nothing fails. */
    @Test
    public void removesTheHomesDeviceAndGroup() {
        DeviceBean plug = TestSession.signInWithDevice("rmapi@example.com", StandInDevice.Kind.PLUG);
        DeviceBean light = StandInCloud.get().bindDevice(plug.homeId, StandInDevice.Kind.LIGHT);
        GroupBean group = StandInCloud.get().createGroup(plug.homeId, light.productId, "Lights", Collections.singletonList(light.devId));

        remove(item(plug.devId, false), item(String.valueOf(group.id), true));

        assertNull(StandInCloud.get().deviceOrNull(plug.devId));
        assertNull(StandInCloud.get().groupOrNull(group.id));
        assertEquals(Arrays.asList(2, 0), counts);
        assertEquals(Collections.emptyList(), failed);
    }

    /** A device the phone does not know and a group id that is no number are refused; the rest goes on. */
    @Test
    public void refusesUnknownDeviceAndBadGroupId() {
        DeviceBean plug = TestSession.signInWithDevice("rmapi2@example.com", StandInDevice.Kind.PLUG);

        remove(item("no-such-device", false), item("lights", true), item(plug.devId, false));

        assertNull(StandInCloud.get().deviceOrNull(plug.devId));
        assertEquals(Arrays.asList(1, 2), counts);
        assertEquals(Arrays.asList("no-such-device", "lights"), failed);
    }

    /** An empty removal answers at once with no counts of either kind. */
    @Test
    public void emptyRemovalAnswersAtOnce() {
        TestSession.signInWithDevice("rmapi3@example.com", StandInDevice.Kind.PLUG);
        remove();
        assertEquals(Arrays.asList(0, 0), counts);
        assertNotNull(failed);
    }
}
