/*
 * Offers the camera's anti-flicker setting as a list of choice rows and writes the user's pick
 * back. getDisplayItems builds one row per FlickerFrequency value, with the current value marked.
 * The three labels pair with those values by index, so the enum's order must stay off, 50 Hz, 60
 * Hz. operate matches a checked row's id back to a frequency and sends it through the base model,
 * or asks the page to refresh when nothing matched.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.model.ICameraAntiFlickerModel;

import java.util.List;

/** The anti-flicker page's model: the camera's basic_anti_flicker, off, 50 Hz or 60 Hz (FlickerFrequency's values). */
public class CameraAntiFlickerModel extends DpChoiceModel implements ICameraAntiFlickerModel {

    /**
     * Kept in a field once, because values() returns a new array on every call.
     */
    private static final FlickerFrequency[] FREQUENCIES = FlickerFrequency.values();

    public CameraAntiFlickerModel(Context context, Handler handler, String devId) {
        super(context, handler, devId, "basic_anti_flicker");
    }

    @Override
    public List<IDisplayableItem> getDisplayItems() {
        String[] ids = new String[FREQUENCIES.length];
        // Each row's id is its frequency's dp value, which is what operate later compares an
        // incoming id against.
        for (int i = 0; i < FREQUENCIES.length; i++) ids[i] = FREQUENCIES[i].getDpValue();
        return choices(ids, new int[]{R.string.anti_flicker_close, R.string.anti_flicker_50hz, R.string.anti_flicker_60hz},
                currentValue());
    }

    /** A check on a frequency's row (its id is the frequency's value) chooses that frequency. */
    @Override
    public void operate(String id, ICameraFunc.OPERATE_TYPE type, boolean status) {
        for (FlickerFrequency frequency : FREQUENCIES) {
            // Only a CHECK that turns a row on picks a frequency; an uncheck, another operate type
            // or an unknown id falls through to the refresh below.
            if (type == ICameraFunc.OPERATE_TYPE.CHECK && status && frequency.getDpValue().equals(id)) {
                setAntiFlickerData(frequency, mHandler);
                return;
            }
        }
        // No frequency was sent, so the list is refreshed from the current value instead.
        mHandler.sendEmptyMessage(MSG_REFRESH);
    }

    @Override
    public void setAntiFlickerData(FlickerFrequency flickerFrequency, Handler handler) {
        send(flickerFrequency.getDpValue(), handler);
    }
}
