package unnamed;

import android.content.Context;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.view.IBaseListView;

/** The camera time zone page's presenter: no line of the tree gives the camera's time zone data point, so it lists nothing. */
public class TimeZoneSelectPresenter extends SettingListPresenter {

    public TimeZoneSelectPresenter(Context context, IBaseListView view, String devId) {
        super(context, view, devId, null);
    }

    public void onItemChecked(String id, boolean status) {
        operate(id, ICameraFunc.OPERATE_TYPE.CHECK, status);
    }
}
