/*
 * Prepares the device-sharing picker and starts the share page with the chosen devices. loadData
 * reads the current home's rooms and devices from the local home data and puts an all-devices
 * entry with id -1 in front of the rooms. Each device not received by sharing becomes a
 * ShareDeviceUIBean carrying its room and whether the starting intent listed it as shared. Both
 * lists then go to the view. shareDevices and updateSharedDevices both end in openSharePage. After
 * onDestroy, loadData still runs but delivers nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.RoomBean;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sharedevice.bean.ShareDeviceUIBean;
import com.calverex.smart.sharedevice.ui.AddNewPersonShareActivity;
import com.calverex.smart.sharedevice.view.ISelectDevsToShareView;
import com.calverex.stencil.bean.RoomUIBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The current home's own devices (received shares can't be shared on), by room (the first page,
 * -1, holds them all); those in the page's "device shared list" are shared already. The picked
 * ones go on to the page that shares them with an account ("devices list to share").
 */
public class SelectDevsToSharePresenter {
    private final Context context;
    private ISelectDevsToShareView view;

    public SelectDevsToSharePresenter(Context context, ISelectDevsToShareView view) {
        this.context = context;
        this.view = view;
    }

    public void loadData() {
        long homeId = HomeContextUtils.getCurrentHomeId();
        // Only an Activity context carries the starting intent. Any other context, or a missing
        // extra, means nothing counts as shared.
        List<String> shared = context instanceof Activity
                ? ((Activity) context).getIntent().getStringArrayListExtra("device shared list") : null;
        List<RoomUIBean> rooms = new ArrayList<>();
        RoomUIBean all = new RoomUIBean();
        all.setId(-1);
        all.setName(context.getString(com.example.smarthome.R.string.multi_link_all_devices));
        rooms.add(all);
        List<RoomBean> homeRooms = ThingHomeSdk.getDataInstance().getHomeRoomList(homeId);
        if (homeRooms != null) {
            for (RoomBean r : homeRooms) {
                RoomUIBean room = new RoomUIBean();
                room.setId(r.getRoomId());
                room.setName(r.getName());
                rooms.add(room);
            }
        }
        List<ShareDeviceUIBean> devices = new ArrayList<>();
        List<DeviceBean> homeDevices = ThingHomeSdk.getDataInstance().getHomeDeviceList(homeId);
        if (homeDevices != null) {
            for (DeviceBean d : homeDevices) {
                if (d.isShare()) continue;
                ShareDeviceUIBean bean = new ShareDeviceUIBean();
                bean.setDevId(d.getDevId());
                bean.setName(d.getName());
                bean.setIconUrl(d.getIconUrl());
                List<Long> roomIds = new ArrayList<>();
                // Each device is listed under exactly one room: its own room id.
                roomIds.add(d.getRoomId());
                bean.setRoomBelongList(roomIds);
                for (RoomUIBean room : rooms) {
                    // The -1 check keeps the all-devices entry from naming a device whose room id
                    // is -1. With no matching room, the room name stays unset.
                    if (room.getId() == d.getRoomId() && room.getId() != -1) bean.setRoomName(room.getName());
                }
                // A device counts as shared only if its id appears exactly in the intent's list.
                bean.setHasShared(shared != null && shared.contains(d.getDevId()));
                devices.add(bean);
            }
        }
        if (view != null) view.refreshLists(rooms, devices);
    }

    public void shareDevices(List<String> devIds) {
        openSharePage(devIds);
    }

    /** Devices added to those shared already go the same way: the account is picked on the share page. */
    public void updateSharedDevices(List<String> devIds) {
        openSharePage(devIds);
    }

    private void openSharePage(List<String> devIds) {
        // An empty selection opens nothing, which also keeps get(0) below from failing.
        if (devIds.isEmpty()) return;
        Intent intent = new Intent(context, AddNewPersonShareActivity.class);
        // The first id goes into the single-device extra, and the full list goes into the list
        // extra.
        intent.putExtra("device id to share", devIds.get(0));
        intent.putStringArrayListExtra("devices list to share", new ArrayList<>(devIds));
        intent.putExtra("add share user type", SharePresenter.USER_TYPE_DEVICE);
        context.startActivity(intent);
    }

    public void onDestroy() {
        view = null;
    }
}
