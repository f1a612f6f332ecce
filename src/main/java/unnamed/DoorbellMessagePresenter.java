package unnamed;

import android.content.Context;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.view.IBaseListView;

/** The doorbell message page's presenter: no line of the tree gives its settings' data points, so it lists nothing. */
public class DoorbellMessagePresenter extends SettingListPresenter {

    public DoorbellMessagePresenter(Context context, IBaseListView view, String devId) {
        super(context, view, devId, null);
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

    public void refreshData() {
        view.updateSettingList(model.getDisplayItems());
    }
}
