package unnamed;

import android.content.Context;

import com.calverex.smart.camera.base.view.IBaseListView;

/** The work mode page's presenter (route camera_work_mode): the values of the camera's work_mode range. */
public class WorkModePresenter extends DpChoicePresenter {

    public WorkModePresenter(Context context, IBaseListView view, String devId) {
        super(context, view);
        start(new DpRangeChoiceModel(context, mHandler, devId, "work_mode"));
    }

    public void onItemChecked(String id, boolean status) {
        applyChecked(id, status);
    }
}
