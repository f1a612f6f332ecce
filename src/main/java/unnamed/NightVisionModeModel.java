/*
 * Lists the three night vision choices for the page and turns a checked row into a write of
 * basic_nightvision through DpChoiceModel. Row ids are the modes' data-point values, so operate
 * maps an id straight back to its mode.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.model.ICameraNightVisionModeModel;

import java.util.List;

/** The night vision page's model: the camera's basic_nightvision, automatic, off or on. */
public class NightVisionModeModel extends DpChoiceModel implements ICameraNightVisionModeModel {

    /**
     * This order sets the row order and must match the label array in getDisplayItems index for
     * index: auto, close, open.
     */
    private static final NightVisionMode[] MODES = {NightVisionMode.AUTO, NightVisionMode.CLOSE, NightVisionMode.OPEN};

    public NightVisionModeModel(Context context, Handler handler, String devId) {
        super(context, handler, devId, "basic_nightvision");
    }

    @Override
    public List<IDisplayableItem> getDisplayItems() {
        String[] ids = new String[MODES.length];
        for (int i = 0; i < MODES.length; i++) ids[i] = MODES[i].getDpValue();
        return choices(ids, new int[]{R.string.night_vision_auto, R.string.night_vision_close, R.string.night_vision_open},
                currentValue());
    }

    /** A check on a mode's row (its id is the mode's value) chooses that mode. */
    @Override
    public void operate(String id, ICameraFunc.OPERATE_TYPE type, boolean status) {
        for (NightVisionMode mode : MODES) {
            if (type == ICameraFunc.OPERATE_TYPE.CHECK && status && mode.getDpValue().equals(id)) {
                setNightVisionData(mode, mHandler);
                return;
            }
        }
        // An uncheck, another operate type or an unknown id sends no value and only asks the
        // handler to refresh.
        mHandler.sendEmptyMessage(MSG_REFRESH);
    }

    @Override
    public void setNightVisionData(NightVisionMode nightVisionMode, Handler handler) {
        send(nightVisionMode.getDpValue(), handler);
    }
}
