/*
 * Presenter for camera receiver settings. It builds a model bound to the inherited handler,
 * registers it and shows the model's initial setting list. handleMessage hides the loading
 * indicator on every message, then, depending on the code, refreshes the list or the receiver info
 * or opens an enum or disturb setting screen, and always returns the base handler's result. Mode
 * and option changes are passed straight to the model.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.activity.CameraIndoorReceiverDisturbSetActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraSettingCommonEnumActivity;
import com.calverex.smart.ipc.panelmore.model.IIndoorReceiverSetModel;
import com.calverex.smart.ipc.panelmore.view.ICameraReceiverSetView;

import java.util.HashMap;

public class ReceiverSettingPresenter extends BasePanelPresenter {
    private final ICameraReceiverSetView view;
    private final IIndoorReceiverSetModel model;
    private String cameraUuid;
    private final Context context;

    public ReceiverSettingPresenter(Context context, ICameraReceiverSetView view, String cameraUuid) {
        super(context);
        this.context = context;
        this.cameraUuid = cameraUuid;
        this.view = view;
        this.model = new ReceiverSetModel(context, mHandler, cameraUuid);
        registerModel(model);
        view.updateSettingList(model.getSettingList());
    }

    /**
     * Builds the extras for the shared enum setting screen. Title, camera uuid, dp code and prefix
     * are always set, even when the prefix is empty. The option map is added only when non-null
     * and the unit only when non-empty, so callers passing "" for the unit send no dp_unit key.
     */
    private void gotoEnumSetting(String cameraUuid, String dpCodeStatus, String title, HashMap<String, String> statusMap, String unit, String prefix) {
        Bundle bundle = new Bundle();
        bundle.putString("activity_name", title);
        bundle.putString("extra_camera_uuid", cameraUuid);
        bundle.putString("dpCode", dpCodeStatus);
        bundle.putString("dp_prefix", prefix);
        if (statusMap != null) {
            bundle.putSerializable("dp_language", statusMap);
        }
        if (!TextUtils.isEmpty(unit)) {
            bundle.putString("dp_unit", unit);
        }
        view.gotoActivity(CameraSettingCommonEnumActivity.createIntent(context, bundle));
    }

    private void gotoDisturbSetting(String cameraUuid) {
        view.gotoActivity(CameraIndoorReceiverDisturbSetActivity.newIntent(cameraUuid, context));
    }

    private void reloadView() {
        view.refreshReceiverInfo();
    }

    public void setReceiverMode(String modeTag) {
        model.setReceiverMode(modeTag);
    }

    public void setReceiverOption(String optionTag, boolean on) {
        model.setReceiverOption(optionTag, on);
    }

    public void release() {
        if (model != null) {
            model.onDestroy();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        view.hideLoading();
        switch (msg.what) {

            // Codes not listed here only hide loading before reaching the base handler.
            case 1101:
            case 1102:
            case 1327:
            case 1328:
                view.updateSettingList(model.getSettingList());
                break;
            case 1111:
                reloadView();
                break;
            case 1112:
                // Only the volume screen gets a status option map; the beep screen gets a prefix
                // and the beep cycle screen gets a unit.
                gotoEnumSetting(cameraUuid, "ipc_receiver_vol", context.getString(R.string.ipc_receiver_volume_title),
                        CameraFrameOptions.INSTANCE.getStatusOptions(context), "", "");
                break;
            case 1113:
                gotoEnumSetting(cameraUuid, "ipc_receiver_beep", context.getString(R.string.ipc_receiver_beep_title), null, "", context.getString(R.string.ipc_receiver_beep_prefix));
                break;
            case 1114:
                gotoEnumSetting(cameraUuid, "ipc_receiver_beep_cycle", context.getString(R.string.ipc_receiver_beep_cycle_title), null, context.getString(R.string.ipc_receiver_beep_cycle_unit), "");
                break;
            case 1115:
                gotoDisturbSetting(cameraUuid);
                break;

        }
        return super.handleMessage(msg);
    }
}
