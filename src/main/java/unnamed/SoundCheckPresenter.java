package unnamed;

import android.content.Context;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.view.IBaseListView;

/** The sound detection page's presenter: no line of the tree gives its settings' data points, so it lists nothing. */
public class SoundCheckPresenter extends SettingListPresenter {

    public SoundCheckPresenter(Context context, IBaseListView view, String devId) {
        super(context, view, devId, null);
    }

    public void onSwitched(String id, boolean status) {
        operate(id, ICameraFunc.OPERATE_TYPE.SWITCH, status);
    }

    public void onClick(String id) {
        operate(id, ICameraFunc.OPERATE_TYPE.CLICK, false);
    }

    public void onChecked(String id, boolean status) {
        operate(id, ICameraFunc.OPERATE_TYPE.CHECK, status);
    }
}
