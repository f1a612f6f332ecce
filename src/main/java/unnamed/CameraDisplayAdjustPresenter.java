package unnamed;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.device.bean.ValueSchemaBean;
import com.calverex.smart.ipc.panelmore.model.ICameraDisplayAdjustModel;
import com.calverex.smart.ipc.panelmore.view.ICameraLoadView;

/**
 * The display adjust page's presenter (route camera_display_adjust), on its ICameraDisplayAdjustModel:
 * the camera's brightness, contrast and saturation, each a value data point within its schema, a slider
 * shown only when the camera has it. The tree names no code for them: basic_brightness, basic_contrast and
 * basic_saturation are invented here (beside the camera's basic_flip), and the stand-in camera has them.
 */
public class CameraDisplayAdjustPresenter extends BasePanelPresenter {
    static final int MSG_SAVED = 1;
    static final int MSG_FAILED = 2;

    private final ICameraLoadView view;
    private final ICameraDisplayAdjustModel model;

    public CameraDisplayAdjustPresenter(Context context, String devId, ICameraLoadView view) {
        super(context);
        this.view = view;
        model = new Model(context, devId, mHandler);
    }

    public boolean hasBrightness() { return model.getBrightnessSchema() != null; }
    public int[] getBrightnessLimits() { return range(model.getBrightnessSchema()); }
    public int getBrightness() { return model.getBrightness(); }
    public int getBrightnessStep() { return step(model.getBrightnessSchema()); }
    public String getBrightnessUnit() { return unit(model.getBrightnessSchema()); }
    public void setBrightness(int value) { view.showLoading(); model.setBrightness(value); }

    public boolean hasContrast() { return model.getContrastSchema() != null; }
    public int[] getContrastLimits() { return model.getContrastRange(); }
    public int getContrast() { return model.getContrast(); }
    public int getContrastStep() { return step(model.getContrastSchema()); }
    public String getContrastUnit() { return unit(model.getContrastSchema()); }
    public void setContrast(int value) { view.showLoading(); model.setContrast(value); }

    public boolean hasSaturation() { return model.getSaturationSchema() != null; }
    public int[] getSaturationLimits() { return model.getSaturationRange(); }
    public int getSaturation() { return model.getSaturation(); }
    public int getSaturationStep() { return step(model.getSaturationSchema()); }
    public String getSaturationUnit() { return unit(model.getSaturationSchema()); }
    public void setSaturation(int value) { view.showLoading(); model.setSaturation(value); }

    /** A slider's [min, max] from its schema ([0, 0] when the camera lacks the point). */
    static int[] range(ValueSchemaBean schema) {
        return schema == null ? new int[2] : new int[]{schema.min, schema.max};
    }

    static int step(ValueSchemaBean schema) {
        return schema == null ? 1 : Math.max(1, schema.step);
    }

    static String unit(ValueSchemaBean schema) {
        return schema == null ? null : schema.unit;
    }

    /** Answers of a sent value (MSG_SAVED, MSG_FAILED): the loading ends, a refusal is told. */
    static boolean onPublished(Message msg, ICameraLoadView view) {
        if (msg.what != MSG_SAVED && msg.what != MSG_FAILED) return false;
        view.hideLoading();
        if (msg.what == MSG_FAILED) view.showToast(com.example.smarthome.R.string.ipc_operation_failed);
        return true;
    }

    @Override
    public boolean handleMessage(Message msg) {
        onPublished(msg, view);
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.onDestroy();
    }

    /** The camera's picture values; a sent value tells the handler MSG_SAVED, or MSG_FAILED on a refusal. */
    private static final class Model extends BasePanelMoreModel implements ICameraDisplayAdjustModel {
        private static final String BRIGHTNESS = "basic_brightness";
        private static final String CONTRAST = "basic_contrast";
        private static final String SATURATION = "basic_saturation";

        Model(Context context, String devId, SafeHandler handler) {
            super(context, devId, handler);
        }

        @Override
        public ValueSchemaBean getBrightnessSchema() { return valueSchema(BRIGHTNESS); }

        @Override
        public ValueSchemaBean getContrastSchema() { return valueSchema(CONTRAST); }

        @Override
        public ValueSchemaBean getSaturationSchema() { return valueSchema(SATURATION); }

        @Override
        public int getBrightness() { return intValue(BRIGHTNESS); }

        @Override
        public int getContrast() { return intValue(CONTRAST); }

        @Override
        public int getSaturation() { return intValue(SATURATION); }

        @Override
        public int[] getContrastRange() { return range(getContrastSchema()); }

        @Override
        public int[] getSaturationRange() { return range(getSaturationSchema()); }

        @Override
        public void setBrightness(int brightness) { publishValue(BRIGHTNESS, brightness, MSG_SAVED, MSG_FAILED); }

        @Override
        public void setContrast(int contrast) { publishValue(CONTRAST, contrast, MSG_SAVED, MSG_FAILED); }

        @Override
        public void setSaturation(int saturation) { publishValue(SATURATION, saturation, MSG_SAVED, MSG_FAILED); }

        // The page has no mirror, flip, HDR, sharpness, hue or label, and no line names their data points.
        @Override
        public boolean isMirrorEnabled() { return false; }

        @Override
        public boolean isFlipEnabled() { return false; }

        @Override
        public boolean isHdrEnabled() { return false; }

        @Override
        public int getSharpness() { return 0; }

        @Override
        public int getSharpnessLabel() { return 0; }

        @Override
        public void setSharpness(int sharpness) { }

        @Override
        public int getHue() { return 0; }

        @Override
        public int[] getHueRange() { return range(null); }

        @Override
        public String getHueLabel() { return null; }

        @Override
        public String getBrightnessLabel() { return null; }

        @Override
        public String getContrastLabel() { return null; }
    }
}
