/*
 * Builds the choosable device list and the room tabs for the multi-control device chooser from the
 * intent's device id and already chosen ids, and hands both to the view in one showDevices call.
 * loadDevices reads the device's home from the SDK's cached data, and rooms reads that home's room
 * list the same way, each looking the device up again. If the device is unknown, the view still
 * gets the all-devices tab and an empty device list.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.calverex.smart.control.R;
import com.calverex.smart.control.bean.PanelDeviceBean;
import com.calverex.smart.control.view.IPanelDevicesChooseView;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.RoomBean;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.stencil.bean.RoomUIBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The devices a multi-control of the device "devId" can take a switch from: the other devices of its
 * home, as the SDK holds them, that have a switch, by room (the first page, -1, holds them all). An
 * offline device (type 1) or one in "seletedDevIds" (type 2, in the group already) can't be chosen.
 */
public class PanelDevicesPresenter {
    private final Context context;
    private final IPanelDevicesChooseView view;
    private final String devId;
    private final List<String> selected;

    public PanelDevicesPresenter(Context context, IPanelDevicesChooseView view, Intent intent) {
        this.context = context;
        this.view = view;
        this.devId = intent.getStringExtra("devId");
        List<String> ids = intent.getStringArrayListExtra("seletedDevIds");
        // A missing extra becomes an empty list, so the contains check in loadDevices needs no
        // null check.
        this.selected = ids == null ? new ArrayList<>() : ids;
    }

    public void loadDevices() {
        DeviceBean device = ThingHomeSdk.getDataInstance().getDeviceBean(devId);
        List<PanelDeviceBean> devices = new ArrayList<>();
        if (device != null) {
            for (DeviceBean d : ThingHomeSdk.getDataInstance().getHomeDeviceList(device.getHomeId())) {
                // Skips the page's own device and any device for which switchesOf finds no switch.
                if (d.getDevId().equals(devId) || PanelSmartSwitchDetailPresenter.switchesOf(d).isEmpty()) continue;
                PanelDeviceBean bean = new PanelDeviceBean();
                bean.setDevId(d.getDevId());
                bean.setName(d.getName());
                bean.setIconUrl(d.getIconUrl());
                bean.getRoomBelongList().add(d.getRoomId());
                // Offline wins over already chosen: an offline device listed in seletedDevIds gets
                // type 1, an online one listed there gets type 2, and any other device gets 0.
                bean.type = !d.getIsOnline() ? 1 : selected.contains(bean.getDevId()) ? 2 : 0;
                devices.add(bean);
            }
        }
        view.showDevices(rooms(), devices);
    }

    private List<RoomUIBean> rooms() {
        List<RoomUIBean> rooms = new ArrayList<>();
        RoomUIBean all = new RoomUIBean();
        // Id -1 marks the all-devices page, added first and ahead of the home's rooms.
        all.setId(-1);
        all.setName(context.getString(com.example.smarthome.R.string.multi_link_all_devices));
        rooms.add(all);
        DeviceBean device = ThingHomeSdk.getDataInstance().getDeviceBean(devId);
        List<RoomBean> homeRooms = device == null ? null : ThingHomeSdk.getDataInstance().getHomeRoomList(device.getHomeId());
        if (homeRooms != null) {
            for (RoomBean r : homeRooms) {
                RoomUIBean room = new RoomUIBean();
                room.setId(r.getRoomId());
                room.setName(r.getName());
                rooms.add(room);
            }
        }
        return rooms;
    }

    public void onDestroy() {
    }
}
