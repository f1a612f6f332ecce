package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calverex.smart.device.list.api.bean.RoomUIBean;
import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean;
import com.calverex.smart.device.list.api.service.AbsDeviceDataService;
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

/** The device list's config rules: which items the home shows, the rooms items go to, the list's state. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListRulesTest {

    /** The home shows its devices and groups by their keys; unknown ids, bad group ids and bare ids are not shown. */
    @Test
    public void homeShowsOnlyItsDevicesAndGroups() {
        DeviceBean plug = TestSession.signInWithDevice("rules@example.com", StandInDevice.Kind.PLUG);
        GroupBean group = StandInCloud.get().createGroup(plug.homeId, plug.productId, "Plugs", Collections.singletonList(plug.devId));
        HomeUiItemFilter filter = new HomeUiItemFilter();

        assertTrue(filter.a("dev-" + plug.devId));
        assertTrue(filter.a("group-" + group.id));
        assertFalse(filter.a("dev-no-such-device"));
        assertFalse(filter.a("group-plugs"));
        assertFalse(filter.a(plug.devId));
    }

    /** An item whose room is not one of the home's goes to the default room; the others keep theirs. */
    @Test
    public void itemsOutsideTheHomesRoomsGoToTheDefaultRoom() {
        TestSession.signInWithDevice("rooms@example.com", StandInDevice.Kind.PLUG);
        AbsDeviceDataService data = (AbsDeviceDataService) ServiceLocator.findService(AbsDeviceDataService.class.getName());
        data.getDeviceDataApi().loadData(null, false, false);
        shadowOf(Looper.getMainLooper()).idle();
        RoomUIBean kitchen = data.getDeviceDataApi().getUIDataContainer().getRoomList().get(0);

        HomeItemUIBean inKitchen = new HomeItemUIBean();
        inKitchen.setRoom(String.valueOf(kitchen.getId()));
        inKitchen.setRoomName(kitchen.getName());
        HomeItemUIBean noRoom = new HomeItemUIBean();
        noRoom.setRoom("0");
        RoomUIBean all = new RoomUIBean();
        all.setId(-1);
        all.setName("All devices");

        new RoomFilter().applyFilter(new ArrayList<>(Arrays.asList(inKitchen, noRoom)), all);

        assertEquals(String.valueOf(kitchen.getId()), inKitchen.getRoom());
        assertEquals("-1", noRoom.getRoom());
        assertEquals("All devices", noRoom.getRoomName());
    }

    /** A state change tells the listeners once, with its reason; switching to the state held tells no one. */
    @Test
    public void stateChangesAreToldOnce() {
        DeviceListStateHolder holder = new DeviceListStateHolder();
        List<String> told = new ArrayList<>();
        holder.addStateChangeListener((oldState, newState, reason) -> told.add(oldState + ">" + newState + ":" + reason));

        holder.switchState(DeviceState.STATE_ACC_1, "switch");
        holder.switchState(DeviceState.STATE_ACC_1, "again");

        assertTrue(holder.containsState(DeviceState.STATE_ACC_2, DeviceState.STATE_ACC_1));
        assertFalse(holder.containsState(DeviceState.STATE_NORMAL));
        assertEquals(Collections.singletonList("STATE_NORMAL>STATE_ACC_1:switch"), told);
    }
}
