package unnamed;

import android.content.Context;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.view.IBaseListView;

/** The camera functions page's presenter: no line of the tree gives its functions, so it lists nothing. */
public class CameraFunctionPresenter extends SettingListPresenter {

    public CameraFunctionPresenter(Context context, IBaseListView view, String devId) {
        super(context, view, devId, null);
    }

    public void handleClick(String id) {
        operate(id, ICameraFunc.OPERATE_TYPE.CLICK, false);
    }

    public void updateSwitch(String id, boolean status) {
        operate(id, ICameraFunc.OPERATE_TYPE.SWITCH, status);
    }

    public void refresh() {
        view.updateSettingList(model.getDisplayItems());
    }
}
