package unnamed;

import android.content.Context;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.view.IBaseListView;

/** The cross line frame settings page's presenter: no line of the tree gives its data points, so it lists nothing. */
public class CrossLineSetPresenter extends SettingListPresenter {

    public CrossLineSetPresenter(Context context, String devId, IBaseListView view) {
        super(context, view, devId, null);
    }

    public void onItemSwitch(String id, boolean status) {
        operate(id, ICameraFunc.OPERATE_TYPE.SWITCH, status);
    }

    public void onItemClick(String id) {
        operate(id, ICameraFunc.OPERATE_TYPE.CLICK, false);
    }
}
