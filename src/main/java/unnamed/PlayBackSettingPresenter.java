package unnamed;

import android.content.Context;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.view.IBaseListView;

/** The playback settings page's presenter: no line of the tree gives its settings' data points, so it lists nothing. */
public class PlayBackSettingPresenter extends SettingListPresenter {

    public PlayBackSettingPresenter(Context context, IBaseListView view, String devId) {
        super(context, view, devId, null);
    }

    public void updateSwitch(String itemKey, boolean isOpen) {
        operate(itemKey, ICameraFunc.OPERATE_TYPE.SWITCH, isOpen);
    }

    public void updateProgress(String itemKey, int progress) {
        publish(itemKey, progress);
    }
}
