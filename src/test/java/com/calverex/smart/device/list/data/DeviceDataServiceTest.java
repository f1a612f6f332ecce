/*
 * Tests the device data service that ServiceLocator returns. Each test signs in through
 * TestSession and shapes the home in StandInCloud. It then registers a ready callback and loads
 * data. Both the load and the ready callbacks append to the events list, so their order can be
 * asserted as one string. The first test checks the UI data container built from the home: cards
 * keyed by device id, the room list, the IPC count and device lookup. The other tests check a
 * cache refresh and the error path when there is no current home.
 */
package com.calverex.smart.device.list.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean;
import com.calverex.smart.device.list.api.data.IDeviceDataApi;
import com.calverex.smart.device.list.api.data.IDeviceListDataSource;
import com.calverex.smart.device.list.api.data.IDeviceRequestCallback;
import com.calverex.smart.device.list.api.data.OnDeviceDataReadyCallbackWithError;
import com.calverex.smart.device.list.api.service.AbsDeviceDataService;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class DeviceDataServiceTest {

    /**
     * Holds ready, error, loaded and failed events as text, in the order they arrive, for every
     * callback that api and load register.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * The ready callback is registered before the API is returned, so it also hears the load that
     * follows.
     */
    private IDeviceDataApi api() {
        AbsDeviceDataService service = (AbsDeviceDataService) ServiceLocator.findService(AbsDeviceDataService.class.getName());
        service.registerDeviceDataReadyCallback(new OnDeviceDataReadyCallbackWithError() {
            @Override
            public void onDeviceReady(List<DeviceBean> devices, List<GroupBean> groups) {
                events.add("ready " + devices.size() + " devices");
            }

            @Override
            public void onError(String code, String message) {
                events.add("error " + code);
            }
        });
        return service.getDeviceDataApi();
    }

    private void load(IDeviceDataApi api) {
        // Success records the loaded home's name and failure records the error code. The two false
        // flags are passed through as given.
        api.loadData(new IDeviceRequestCallback() {
            @Override
            public void onSuccess(IDeviceListDataSource dataSource, boolean isLoadFromLocalCache) {
                events.add("loaded home " + dataSource.getHomeBean().getName());
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                events.add("failed " + errorCode);
            }
        }, false, false);
        // Results are delivered through the main looper, so events is only complete after this
        // idle.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A load gives the page of all devices and the current home's rooms, and a card per device, in its room; the camera
     * counts as IPC.
     */
    @Test
    public void loadsTheCurrentHomesDevices() {
        DeviceBean plug = TestSession.signInWithDevice("list@example.com", StandInDevice.Kind.PLUG);
        HomeBean home = StandInCloud.get().homeView(plug.getHomeId());
        // Moving the plug into the home's first room gives its card a room name to check.
        StandInCloud.get().moveDeviceToRoom(plug.getDevId(), home.getRooms().get(0).getRoomId());
        // A camera bound in the same home raises the ready count to 2 and the IPC count to 1.
        StandInCloud.get().bindDevice(plug.getHomeId(), StandInDevice.Kind.CAMERA);
        IDeviceDataApi api = api();

        load(api);

        // The expected order puts the ready callback before the load's own success.
        assertEquals("[ready 2 devices, loaded home Lakeside]", events.toString());
        // Cards are keyed by "dev-" followed by the device id.
        HomeItemUIBean card = api.getUIDataContainer().getMap().get("dev-" + plug.getDevId());
        assertEquals(plug.getName(), card.getName());
        assertEquals("Kitchen", card.getRoomName());
        // An entry with id -1 comes before the home's rooms, so the first real room sits at index
        // 1.
        assertEquals(-1L, api.getUIDataContainer().getRoomList().get(0).getId());
        assertEquals("Kitchen", api.getUIDataContainer().getRoomList().get(1).getName());
        assertEquals(1, api.getIpcDeviceCount());
        assertTrue(api.isDeviceNumBelowMax());
        assertEquals(plug.getDevId(), api.getDeviceBean(plug.getDevId()).getDevId());
    }

    /** Taking the home's cache again (after a room event) tells the ready callbacks, which check the family's info again. */
    @Test
    public void takingTheCacheAgainTellsTheReadyCallbacks() {
        TestSession.signInWithDevice("cache@example.com", StandInDevice.Kind.PLUG);
        IDeviceDataApi api = api();
        load(api);
        // The load's events are cleared, so only what updateCache reports is compared.
        events.clear();

        api.updateCache();

        // Only a ready event appears, because updateCache involves no IDeviceRequestCallback.
        assertEquals("[ready 1 devices]", events.toString());
    }

    /** Without a current home the load fails with NO_HOME, and the ready callbacks hear the error. */
    @Test
    public void noHomeIsAnError() {
        // Signs in and announces the login without binding a device.
        TestSession.signIn("nohome@example.com");
        TestSession.announceLogin();
        IDeviceDataApi api = api();

        load(api);

        // The load callback's failure is expected before the ready callbacks' error, and both
        // carry the same code.
        assertEquals("[failed NO_HOME, error NO_HOME]", events.toString());
    }
}
