package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.ipc.panelmore.activity.CameraRecordMaxDayActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraRecordModeActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraSettingCommonEnumActivity;

import java.util.HashMap;

/**
 * The recording settings page's presenter, on CameraRecordSettingModel: the rows the camera supports;
 * a tap on the record mode row opens the record mode page, on the maximum recording days row (120) its
 * page, on the loop recording length (1341) or time-lapse frame rate (1342) row the enum setting page
 * with the values of the camera's range; the list is shown again whenever the camera answers.
 */
public class RecordSettingPresenter extends SettingListPresenter {

    private final String devId;

    public RecordSettingPresenter(Context context, IBaseListView view, String devId) {
        super(context, view, (c, handler) -> new CameraRecordSettingModel(c, devId, handler));
        this.devId = devId;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case RecordModeFunc.MSG_RECORD_MODE_PAGE:
                view.gotoActivity(CameraRecordModeActivity.createIntent(devId, mContext));
                break;
            case 120:
                view.gotoActivity(CameraRecordMaxDayActivity.createIntent(devId, mContext));
                break;
            case 1341:
                gotoEnumSetting("ipc_sd_loop_rec_duration", com.calverex.smart.ipc.camera.ui.R.string.j6);
                break;
            case 1342:
                gotoEnumSetting("ipc_sd_record_lapse_fps", com.calverex.smart.ipc.camera.ui.R.string.k6);
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    private void gotoEnumSetting(String dpCode, int titleRes) {
        HashMap<String, String> labels = ((CameraRecordSettingModel) model).getDpEnumRangeMap(mContext, dpCode);
        Bundle bundle = new Bundle();
        bundle.putString("activity_name", mContext.getString(titleRes));
        bundle.putString("extra_camera_uuid", devId);
        bundle.putString("dpCode", dpCode);
        bundle.putSerializable("dp_language", labels);
        view.gotoActivity(CameraSettingCommonEnumActivity.createIntent(mContext, bundle));
    }
}
