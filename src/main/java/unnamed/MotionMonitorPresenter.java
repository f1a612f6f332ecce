package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.activity.CameraMotionAlarmInterValActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraOutOffBoundsActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraSettingCommonEnumActivity;
import com.calverex.smart.ipc.panelmore.model.IMotionMonitorModel;

/**
 * The motion detection page's presenter, on MotionMonitorModel: a switched, checked or tapped row reaches
 * its setting; the list is shown again when the model asks (1678) or the camera answers a sent value
 * (1690 taken, 1691 refused: a toast). The smart frame row opens the enum page of ipc_object_outline
 * (1692), the package detection switch asks the cloud (1693), the alarm interval row opens its page (1685), the
 * out of bounds row the cross line detection page (1689).
 */
public class MotionMonitorPresenter extends BasePanelPresenter {

    private final IBaseListView view;
    private final IMotionMonitorModel model;
    private final String devId;

    public MotionMonitorPresenter(Context context, IBaseListView view, String devId) {
        super(context);
        this.view = view;
        this.devId = devId;
        MotionMonitorModel motionModel = new MotionMonitorModel(context, mHandler, devId);
        addModel(motionModel);
        model = motionModel;
        view.updateSettingList(model.a());
        model.Z5();
    }

    public void setChecked(String id, boolean status) {
        model.b(id, ICameraFunc.OPERATE_TYPE.CHECK, status);
    }

    public void setSwitched(String id, boolean status) {
        model.b(id, ICameraFunc.OPERATE_TYPE.SWITCH, status);
    }

    public void onItemClick(String id) {
        model.b(id, ICameraFunc.OPERATE_TYPE.CLICK, false);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1678:
            case 1690:
                view.updateSettingList(model.a());
                break;
            case 1691:
                IconToastUtils.showRes(mContext, R.string.operation_failed);
                view.updateSettingList(model.a());
                break;
            case 1692: {
                Bundle bundle = new Bundle();
                bundle.putString("activity_name", mContext.getString(R.string.S7));
                bundle.putString("extra_camera_uuid", devId);
                bundle.putString("dpCode", "ipc_object_outline");
                mContext.startActivity(CameraSettingCommonEnumActivity.createIntent(mContext, bundle));
                break;
            }
            case 1693:
                model.n1(msg.arg1 == 1);
                break;
            case 1685:
                mContext.startActivity(CameraMotionAlarmInterValActivity.createIntent(devId, mContext));
                break;
            case 1689:
                mContext.startActivity(CameraOutOffBoundsActivity.createIntent(devId, mContext));
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.onDestroy();
    }
}
