/*
 * Fills the view from two sources: the chime mode stored in per-camera preferences and the tune
 * read from the camera's chime_ring_tune value. The tune layout is shown only for a digital chime,
 * and the reset button only when some mode is set. The plus and minus buttons are enabled only
 * while the tune can still move within 1 to 10. Changing the tune sends it to the camera when the
 * device has that point, while changing the mode only saves it on the phone.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.camera.whitepanel.view.ISelectedBellTypeView;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.bean.DeviceBean;

/**
 * The doorbell chime page's presenter: the chime fitted (kept on the phone for the camera) and,
 * for a digital chime, its ring tune number 1 to 10 (the camera's chime_ring_tune data point,
 * where it has one).
 */
public class BellTypePresenter {
    private static final String KEY_MODE = "chime_mode";
    private static final String DP_RING_TUNE = "chime_ring_tune";
    private static final int MIN_TUNE = 1;
    private static final int MAX_TUNE = 10;

    private final String devId;
    private final ISelectedBellTypeView view;
    private final CameraPrefs prefs;
    private ChimeMode mode = ChimeMode.NONE;
    private int tune = MIN_TUNE;

    public BellTypePresenter(Context context, String devId, ISelectedBellTypeView view) {
        this.devId = devId;
        this.view = view;
        this.prefs = new CameraPrefs(context, devId);
    }

    public void load() {
        // The mode is stored as its enum ordinal. With nothing stored, it falls back to NONE.
        mode = ChimeMode.values()[prefs.getInt(KEY_MODE, ChimeMode.NONE.ordinal())];
        Object value = dpValue();
        if (value != null) {
            try {
                // The value is parsed from its string form and clamped, so 0 becomes 1 and 15
                // becomes 10. A non-numeric value leaves the previous tune, which is 1 at first.
                tune = Math.max(MIN_TUNE, Math.min(MAX_TUNE, Integer.parseInt(String.valueOf(value))));
            } catch (NumberFormatException ignored) {
            }
        }
        showMode();
        showTune();
    }

    public void setBellType(ChimeMode mode) {
        this.mode = mode;
        prefs.putInt(KEY_MODE, mode.ordinal());
        showMode();
    }

    public void add() {
        // At 10 nothing happens and nothing is published; minus does the same at 1.
        if (tune < MAX_TUNE) {
            setTune(tune + 1);
        }
    }

    public void minus() {
        if (tune > MIN_TUNE) {
            setTune(tune - 1);
        }
    }

    /** Back to no chime chosen and the first tune. */
    public void reset() {
        setBellType(ChimeMode.NONE);
        setTune(MIN_TUNE);
    }

    public void onDestroy() {
    }

    private void setTune(int tune) {
        this.tune = tune;
        SchemaBean schema = schema();
        if (schema != null) {
            JSONObject dps = new JSONObject();
            // The tune is sent under the point's schema id as a string, for example "3". When the
            // device has no chime_ring_tune point, only the view changes.
            dps.put(schema.id, String.valueOf(tune));
            ThingHomeSdk.newDeviceInstance(devId).publishDps(dps.toJSONString(), null);
        }
        showTune();
    }

    private void showMode() {
        view.setBellLayoutVisible(mode == ChimeMode.DIGITAL);
        view.setResetButtonVisible(mode != ChimeMode.NONE);
    }

    private void showTune() {
        view.showChimeNumber(tune);
        view.setAddButtonEnabled(tune < MAX_TUNE);
        view.setMinusButtonEnabled(tune > MIN_TUNE);
    }

    private SchemaBean schema() {
        DeviceBean bean = ThingHomeSdk.getDataInstance().getDeviceBean(devId);
        if (bean == null) {
            return null;
        }
        // The schema is found by its code because the device's dps are keyed by schema id, not by
        // code.
        for (SchemaBean s : bean.schemaMap.values()) {
            if (DP_RING_TUNE.equals(s.code)) {
                return s;
            }
        }
        return null;
    }

    private Object dpValue() {
        SchemaBean s = schema();
        return s == null ? null : ThingHomeSdk.getDataInstance().getDeviceBean(devId).dps.get(s.id);
    }
}
