package unnamed;

import android.content.Context;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.view.IBaseListView;

/** The volume page's presenter (route camera_volume_adjust): no line of the tree gives its data points, so it lists nothing; a slider's value goes to the data point its row is named after. */
public class VoiceVolumeAdjustPresenter extends SettingListPresenter {

    public VoiceVolumeAdjustPresenter(Context context, IBaseListView view, String devId) {
        super(context, view, devId, null);
    }

    public void onItemClick(String id) {
        operate(id, ICameraFunc.OPERATE_TYPE.CLICK, false);
    }

    public void onItemSwitched(String id, boolean status) {
        operate(id, ICameraFunc.OPERATE_TYPE.SWITCH, status);
    }

    public void onItemProgressChanged(String id, int value) {
        publish(id, value);
    }

    public void refreshData() {
        view.updateSettingList(model.getDisplayItems());
    }
}
