package unnamed;

import android.content.Context;

import com.calverex.smart.camera.base.view.IBaseListView;

/** The motion alarm interval page's presenter (MotionAlarmIntervalModel: the camera's motion_interval). */
public class MotionAlarmIntervalPresenter extends DpChoicePresenter {

    public MotionAlarmIntervalPresenter(Context context, IBaseListView view, String devId) {
        super(context, view);
        start(new MotionAlarmIntervalModel(context, mHandler, devId));
    }

    public void setChecked(String id, boolean status) {
        applyChecked(id, status);
    }
}
