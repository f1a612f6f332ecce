/*
 * Forwards the page's switch, click and check events to the shared operate call, each with its own
 * operation type.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.ipc.panelmore.activity.CameraParkingRecordModeActivity;

/**
 * The parking mode page's presenter: the camera's parking mode choices (ParkingSelectFunc, ipc_parking_select), whose
 * row (1687) opens the parking recording method page.
 */
public class ParkingModePresenter extends SettingListPresenter {

    public ParkingModePresenter(Context context, IBaseListView view, String devId) {
        super(context, view, devId, ParkingSelectFunc::new);
    }

    public void updateSwitchState(String id, boolean isOpen) {
        operate(id, ICameraFunc.OPERATE_TYPE.SWITCH, isOpen);
    }

    public void onSettingItemClick(String id) {
        // A click has no on/off state, so false fills that argument.
        operate(id, ICameraFunc.OPERATE_TYPE.CLICK, false);
    }

    public void updateCheckState(String id, boolean isChecked) {
        operate(id, ICameraFunc.OPERATE_TYPE.CHECK, isChecked);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Opens the page for this camera's id; the message still goes on to the base handler
        // afterwards.
        if (msg.what == 1687) mContext.startActivity(CameraParkingRecordModeActivity.createIntent(model.getDevId(), mContext));
        return super.handleMessage(msg);
    }
}
