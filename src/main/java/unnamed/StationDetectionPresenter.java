package unnamed;

import android.content.Context;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.view.IBaseListView;

/** The base station detection page's presenter: the station's detection sensitivity (CvSensitiveFunc, ipc_cv_sensitive). */
public class StationDetectionPresenter extends SettingListPresenter {

    public StationDetectionPresenter(Context context, IBaseListView view, String devId) {
        super(context, view, devId, CvSensitiveFunc::new);
    }

    public void onItemSwitched(String key, boolean value) {
        operate(key, ICameraFunc.OPERATE_TYPE.SWITCH, value);
    }

    public void onItemClick(String key) {
        operate(key, ICameraFunc.OPERATE_TYPE.CLICK, false);
    }

    public void onItemProgressChanged(String key, int value) {
        publish(key, value);
    }
}
