package unnamed;

import android.content.Context;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.view.IBaseListView;

/** The parking mode page's presenter: the camera's parking mode choices (ParkingSelectFunc, ipc_parking_select). */
public class ParkingModePresenter extends SettingListPresenter {

    public ParkingModePresenter(Context context, IBaseListView view, String devId) {
        super(context, view, devId, ParkingSelectFunc::new);
    }

    public void updateSwitchState(String id, boolean isOpen) {
        operate(id, ICameraFunc.OPERATE_TYPE.SWITCH, isOpen);
    }

    public void onSettingItemClick(String id) {
        operate(id, ICameraFunc.OPERATE_TYPE.CLICK, false);
    }

    public void updateCheckState(String id, boolean isChecked) {
        operate(id, ICameraFunc.OPERATE_TYPE.CHECK, isChecked);
    }
}
