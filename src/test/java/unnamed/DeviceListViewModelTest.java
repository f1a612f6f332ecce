/*
 * Drives DeviceListViewModel through its action dispatch for a signed-in session's home, and
 * checks that the state it publishes reflects what earlier actions did. Each test signs in, loads
 * the home's devices into the session and builds the view model over a new DeviceListRepository.
 * load dispatches GetDeviceList, drains the main looper and casts the state to Loaded. Hide and
 * sort actions are dispatched the same way. They are checked only by loading again, so the
 * assertions read what came back from the home rather than the list the test passed in.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calverex.smart.home.adv.api.bean.DeviceItemUIBean;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeviceListViewModelTest {

    /**
     * Robolectric's main looper holds posted work until it is idled, so every dispatch here is
     * followed by this call before its effects are read.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in with a plug and loads the device list data the management list reads its items from. */
    private DeviceBean signInAndLoad() {
        DeviceBean plug = TestSession.signInWithDevice("manage@example.com", StandInDevice.Kind.PLUG);
        TestSession.loadHomeDevices();
        return plug;
    }

    /**
     * The cast assumes the dispatch has settled into Loaded once the looper is idle; any other
     * state fails with a ClassCastException. The second GetDeviceList argument is always 0L here.
     */
    private static List<DeviceItemUIBean> load(DeviceListViewModel viewModel, long homeId) {
        viewModel.dispatch(new DeviceListAction.GetDeviceList(homeId, 0L));
        idle();
        return ((DeviceListState.Loaded) viewModel.getUiState().getValue()).getList();
    }

    /** The home's plug is listed; hiding it reaches the home, so the next load marks it hidden. */
    @Test
    public void listsAndHidesTheHomesDevices() {
        DeviceBean plug = signInAndLoad();
        DeviceListViewModel viewModel = new DeviceListViewModel(new DeviceListRepository());

        List<DeviceItemUIBean> items = load(viewModel, plug.getHomeId());
        assertEquals(1, items.size());
        assertEquals(plug.getDevId(), items.get(0).getId());
        assertEquals(plug.getName(), items.get(0).getName());
        assertFalse(items.get(0).isHideInRoom());

        // The whole loaded list is handed over; it has one item, so only the plug is hidden.
        viewModel.dispatch(new DeviceListAction.HideDevice(items));
        idle();

        // A fresh load, rather than the items already held, shows that the hidden flag came back
        // from the home.
        assertTrue(load(viewModel, plug.getHomeId()).get(0).isHideInRoom());
    }

    /** Saving a new order reaches the home: the next load lists the devices in that order. */
    @Test
    public void sortingKeepsTheNewOrder() {
        DeviceBean plug = TestSession.signInWithDevice("manage@example.com", StandInDevice.Kind.PLUG);
        // The camera is bound before loadHomeDevices, so the load that follows includes both
        // devices and there is an order to change.
        StandInCloud.get().bindDevice(plug.getHomeId(), StandInDevice.Kind.CAMERA);
        TestSession.loadHomeDevices();
        DeviceListViewModel viewModel = new DeviceListViewModel(new DeviceListRepository());
        List<DeviceItemUIBean> items = load(viewModel, plug.getHomeId());
        assertEquals(plug.getDevId(), items.get(0).getId());

        // The list is copied before reversing so that items keeps the loaded order. With [plug,
        // camera] loaded, reversed is [camera, plug].
        List<DeviceItemUIBean> reversed = new ArrayList<>(items);
        Collections.reverse(reversed);
        viewModel.dispatch(new DeviceListAction.SortHomeDevice(plug.getHomeId(), reversed));
        idle();

        List<DeviceItemUIBean> reloaded = load(viewModel, plug.getHomeId());
        assertEquals(2, reloaded.size());
        // reversed.get(0) is the camera, so a reload of [camera, plug] shows that the new order
        // was saved.
        assertEquals(reversed.get(0).getId(), reloaded.get(0).getId());
        assertEquals(plug.getDevId(), reloaded.get(1).getId());
    }
}
