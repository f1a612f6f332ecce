/*
 * Turns the room list page's requests into RoomManageModel calls, and the model's answers into
 * view callbacks. The model is built with this presenter's mHandler, so each answer comes back as
 * a Message whose what is a result code and whose obj is a Result, and handleMessage routes it by
 * that code. openRoomDetail starts the room's device page without going through the model. After
 * onDestroy the view is gone, so any late answer falls through to BasePresenter.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;

import com.calverex.smart.android.mvp.bean.Result;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.family.bean.DeviceInRoomBean;
import com.calverex.smart.family.bean.FamilyBean;
import com.calverex.smart.family.bean.TRoomBean;
import com.calverex.smart.family.main.view.activity.RoomDeviceSettingActivity;
import com.calverex.smart.family.main.view.api.view.IRoomManageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The room list page's logic: runs RoomManageModel and hands each of its result codes to the
 * view (1 rooms, 2 order saved, 3 rooms failed, 4 room removed, 5 remove failed, 6 order failed,
 * 7 the home's devices, 8 the current family), and opens a room's device page.
 */
public class RoomManagePresenter extends BasePresenter {
    private final Activity activity;
    private IRoomManageView view;
    private final RoomManageModel model;
    /**
     * Fallback home for openRoomDetail when no family is passed.
     */
    private final long homeId;

    public RoomManagePresenter(Activity activity, IRoomManageView view, long homeId) {
        super(activity);
        this.activity = activity;
        this.view = view;
        this.homeId = homeId;
        // The handler passed here is the route back: the model's results reach handleMessage
        // through it.
        this.model = new RoomManageModel(activity, mHandler);
    }

    /**
     * Forwards to model.loadRooms; the answer arrives later through handleMessage, not as a return
     * value.
     */
    public void requestCurrentFamily() {
        model.loadRooms();
    }

    public void requestRooms(long homeId, boolean fromCloud) {
        model.setRoomDefault(homeId, fromCloud);
    }

    public void saveRoomOrder(long homeId, List<TRoomBean> rooms) {
        model.sortRooms(homeId, rooms);
    }

    public void deleteRoom(long homeId, TRoomBean room) {
        model.saveRoom(homeId, room);
    }

    /**
     * Every extra is read from room and family here; the device page gets the whole room bean and
     * also its id and name as separate extras.
     */
    public void openRoomDetail(TRoomBean room, FamilyBean family, ArrayList<DeviceInRoomBean> devices) {
        Intent intent = new Intent(activity, RoomDeviceSettingActivity.class);
        intent.putExtra("roomBean", room);
        intent.putExtra("roomId", room.getRoomId());
        intent.putExtra("roomName", room.getName());
        // A null family falls back to the constructor's homeId. For example, homeId 42 with family
        // null sends 42.
        intent.putExtra("homeId", family == null ? homeId : family.getHomeId());
        // The manager-power extra is written only when a family is known, so the device page sees
        // no such key otherwise.
        if (family != null) {
            intent.putExtra("isFamilyManagerPower", family.isFamilyManagerPower());
        }
        ActivityNavigator.startActivityForResult(activity, intent, 0, 0, false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean handleMessage(Message msg) {
        // A cleared view, or an obj that is not a Result, is left to the base handler without
        // being consumed here.
        if (view == null || !(msg.obj instanceof Result)) {
            return super.handleMessage(msg);
        }
        Result result = (Result) msg.obj;
        switch (msg.what) {
            case 1:
                // A null payload becomes an empty list, so the view gets a list even when the
                // model sent none.
                view.onRoomsLoaded(result.getObj() == null ? new ArrayList<>() : (List<TRoomBean>) result.getObj());
                break;
            case 2:
                view.onRoomsSaveSuccess();
                break;
            case 3:
                view.onRoomUpdateError(result.getErrorCode(), result.getError());
                break;
            case 4:
                view.onRoomDeleted();
                break;
            case 5:
                view.onRoomDeleteError(result.getErrorCode(), result.getError());
                break;
            case 6:
                view.onRoomSaveError(result.getErrorCode(), result.getError());
                break;
            case 7:
                view.onDevicesLoaded((List<DeviceInRoomBean>) result.getObj());
                break;
            case 8:
                view.onFamilyLoaded((FamilyBean) result.getObj());
                break;
            default:
                // Codes outside 1 to 8 go to the base handler, and its answer is returned as is.
                return super.handleMessage(msg);
        }
        // Returning true marks a known code as consumed.
        return true;
    }

    @Override
    public void onDestroy() {
        // The model is shut down before the view is dropped; any answer still arriving then meets
        // view == null in handleMessage.
        model.onDestroy();
        view = null;
        super.onDestroy();
    }
}
