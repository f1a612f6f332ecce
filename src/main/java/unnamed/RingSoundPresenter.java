package unnamed;

import android.content.Context;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.view.IBaseListView;

/** The doorbell's ring sound page's presenter: no line of the tree gives its data point, so it lists nothing. */
public class RingSoundPresenter extends SettingListPresenter {

    public RingSoundPresenter(Context context, IBaseListView view, String devId) {
        super(context, view, devId, null);
    }

    public void applyChecked(String id, boolean status) {
        operate(id, ICameraFunc.OPERATE_TYPE.CHECK, status);
    }
}
