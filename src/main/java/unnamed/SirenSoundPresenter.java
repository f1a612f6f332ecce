package unnamed;

import android.content.Context;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.view.IBaseListView;

/** The siren sound page's presenter: no line of the tree gives the siren's sound data point, so it lists nothing. */
public class SirenSoundPresenter extends SettingListPresenter {

    public SirenSoundPresenter(Context context, IBaseListView view, String devId) {
        super(context, view, devId, null);
    }

    public void onChecked(String id, boolean status) {
        operate(id, ICameraFunc.OPERATE_TYPE.CHECK, status);
    }
}
