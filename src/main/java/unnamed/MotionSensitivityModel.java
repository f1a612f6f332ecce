package unnamed;

import android.content.Context;
import android.os.Handler;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.List;

/** The motion sensitivity page's model: the camera's motion_sensitivity, "0" low, "1" medium, "2" high. */
public class MotionSensitivityModel extends DpChoiceModel {

    private static final String[] LEVELS = {"0", "1", "2"};

    public MotionSensitivityModel(Context context, Handler handler, String devId) {
        super(context, handler, devId, "motion_sensitivity");
    }

    @Override
    public List<IDisplayableItem> getDisplayItems() {
        return choices(LEVELS, new int[]{R.string.motion_sensitivity_low, R.string.motion_sensitivity_middle,
                R.string.motion_sensitivity_high}, currentValue());
    }

    /** A check on a level's row (its id is the level) chooses that level. */
    @Override
    public void operate(String id, ICameraFunc.OPERATE_TYPE type, boolean status) {
        for (String level : LEVELS) {
            if (type == ICameraFunc.OPERATE_TYPE.CHECK && status && level.equals(id)) {
                send(level, mHandler);
                return;
            }
        }
        mHandler.sendEmptyMessage(MSG_REFRESH);
    }
}
