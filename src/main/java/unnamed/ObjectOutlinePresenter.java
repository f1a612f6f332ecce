package unnamed;

import android.content.Context;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.view.IBaseListView;

/** The smart frame (object outline) settings page's presenter: no line of the tree gives the data point of its switch (ObjectOutlineFunc), so it lists nothing. */
public class ObjectOutlinePresenter extends SettingListPresenter {

    public ObjectOutlinePresenter(Context context, IBaseListView view, String devId) {
        super(context, view, devId, null);
    }

    public void onItemSwitch(String id, boolean status) {
        operate(id, ICameraFunc.OPERATE_TYPE.SWITCH, status);
    }

    public void onItemClick(String id) {
        operate(id, ICameraFunc.OPERATE_TYPE.CLICK, false);
    }
}
