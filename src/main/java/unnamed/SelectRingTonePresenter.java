package unnamed;

import android.content.Context;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.view.IBaseListView;

/** The ring tone page's presenter: no line of the tree gives its data point, so it lists nothing. */
public class SelectRingTonePresenter extends SettingListPresenter {

    public SelectRingTonePresenter(Context context, IBaseListView view, String devId) {
        super(context, view, devId, null);
    }

    public void updateChecked(String id, boolean status) {
        operate(id, ICameraFunc.OPERATE_TYPE.CHECK, status);
    }
}
