package unnamed;

import android.content.Context;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.view.IBaseListView;

/** The message push page's presenter: no line of the tree gives its settings' data points, so it lists nothing. */
public class MsgPushPresenter extends SettingListPresenter {

    public MsgPushPresenter(Context context, IBaseListView view, String devId) {
        super(context, view, devId, null);
    }

    public void onItemSwitch(String id, boolean isOpen) {
        operate(id, ICameraFunc.OPERATE_TYPE.SWITCH, isOpen);
    }

    public void onItemClick(String id) {
        operate(id, ICameraFunc.OPERATE_TYPE.CLICK, false);
    }

    public void onItemChecked(String id, boolean isChecked) {
        operate(id, ICameraFunc.OPERATE_TYPE.CHECK, isChecked);
    }
}
