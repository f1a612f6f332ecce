package unnamed;

import android.content.Context;

import com.calverex.smart.camera.base.view.IBaseListView;

/** The movement event sensitivity page's presenter: the values of the camera's ipc_cv_sensitive range. */
public class CVSensitivePresenter extends DpChoicePresenter {

    public CVSensitivePresenter(Context context, IBaseListView view, String devId) {
        super(context, view);
        start(new DpRangeChoiceModel(context, mHandler, devId, "ipc_cv_sensitive"));
    }

    public void onItemChecked(String id, boolean checked) {
        applyChecked(id, checked);
    }
}
