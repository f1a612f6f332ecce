package unnamed;

import android.content.Context;
import android.os.Handler;

/** The motion alarm interval page's model: the values of the camera's motion_interval range. */
public class MotionAlarmIntervalModel extends DpRangeChoiceModel {

    public MotionAlarmIntervalModel(Context context, Handler handler, String devId) {
        super(context, handler, devId, "motion_interval");
    }
}
