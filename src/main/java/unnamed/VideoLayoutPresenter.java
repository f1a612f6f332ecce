package unnamed;

import android.content.Context;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.view.IBaseListView;

/** The video layout page's presenter: no line of the tree gives its data point or a VideoLayout value, so it lists nothing. */
public class VideoLayoutPresenter extends SettingListPresenter {

    public VideoLayoutPresenter(Context context, IBaseListView view, String devId) {
        super(context, view, devId, null);
    }

    public void onItemChecked(String id, boolean status) {
        operate(id, ICameraFunc.OPERATE_TYPE.CHECK, status);
    }
}
