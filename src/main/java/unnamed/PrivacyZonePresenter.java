package unnamed;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.contract.CameraPrivacyZoneContract;

/**
 * The privacy zone page's presenter: the camera's privacy zone switch (PrivacyZoneFunction,
 * ipc_privacy_zone) on CameraFuncListModel; a refused switch (1680) is said in a toast.
 */
public class PrivacyZonePresenter extends SettingListPresenter {

    public PrivacyZonePresenter(Context context, CameraPrivacyZoneContract.View view, String devId) {
        super(context, view, devId, PrivacyZoneFunction::new);
    }

    public void updateSwitchState(String id, boolean isOpen) {
        operate(id, ICameraFunc.OPERATE_TYPE.SWITCH, isOpen);
    }

    /** The page's one row is the switch, so a check or a tap has nothing to reach. */
    public void updateCheckState(String id, boolean checked) {
    }

    public void onSettingItemClick(String id) {
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1680) IconToastUtils.showRes(mContext, R.string.operation_failed);
        return super.handleMessage(msg);
    }
}
