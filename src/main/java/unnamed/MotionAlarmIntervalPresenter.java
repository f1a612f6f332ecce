package unnamed;

import android.content.Context;

import com.calverex.smart.camera.base.view.IBaseListView;

/** The motion alarm interval page's presenter: the values of the camera's motion_interval range. */
public class MotionAlarmIntervalPresenter extends DpChoicePresenter {

    public MotionAlarmIntervalPresenter(Context context, IBaseListView view, String devId) {
        super(context, view);
        start(new DpRangeChoiceModel(context, mHandler, devId, "motion_interval"));
    }

    public void setChecked(String id, boolean status) {
        applyChecked(id, status);
    }
}
