package unnamed;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.device.bean.ValueSchemaBean;
import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.calverex.smart.ipc.panelmore.view.ICameraLoadView;

/**
 * The display adjust page's presenter (route camera_display_adjust): the camera's brightness,
 * contrast and saturation, each a value data point within its schema, a slider shown only when the
 * camera has it. The tree names no code for them: basic_brightness, basic_contrast and
 * basic_saturation are invented here (beside the camera's basic_flip), and the stand-in camera has them.
 */
public class CameraDisplayAdjustPresenter extends BasePresenter2 {
    private static final String BRIGHTNESS = "basic_brightness";
    private static final String CONTRAST = "basic_contrast";
    private static final String SATURATION = "basic_saturation";

    private final ICameraLoadView view;
    private final ValueDpModel model;

    public CameraDisplayAdjustPresenter(Context context, String devId, ICameraLoadView view) {
        super(context);
        this.view = view;
        model = new ValueDpModel(context, devId, mHandler);
    }

    public boolean hasBrightness() { return model.supports(BRIGHTNESS); }
    public int[] getBrightnessLimits() { return model.limits(BRIGHTNESS); }
    public int getBrightness() { return model.value(BRIGHTNESS); }
    public int getBrightnessStep() { return model.step(BRIGHTNESS); }
    public String getBrightnessUnit() { return model.unit(BRIGHTNESS); }
    public void setBrightness(int value) { send(BRIGHTNESS, value); }

    public boolean hasContrast() { return model.supports(CONTRAST); }
    public int[] getContrastLimits() { return model.limits(CONTRAST); }
    public int getContrast() { return model.value(CONTRAST); }
    public int getContrastStep() { return model.step(CONTRAST); }
    public String getContrastUnit() { return model.unit(CONTRAST); }
    public void setContrast(int value) { send(CONTRAST, value); }

    public boolean hasSaturation() { return model.supports(SATURATION); }
    public int[] getSaturationLimits() { return model.limits(SATURATION); }
    public int getSaturation() { return model.value(SATURATION); }
    public int getSaturationStep() { return model.step(SATURATION); }
    public String getSaturationUnit() { return model.unit(SATURATION); }
    public void setSaturation(int value) { send(SATURATION, value); }

    private void send(String dpCode, int value) {
        view.showLoading();
        model.publish(dpCode, value);
    }

    /** Answers of ValueDpModel.publish: the loading ends, a refusal is told. */
    static boolean onPublished(Message msg, ICameraLoadView view) {
        if (msg.what != ValueDpModel.MSG_SAVED && msg.what != ValueDpModel.MSG_FAILED) return false;
        view.hideLoading();
        if (msg.what == ValueDpModel.MSG_FAILED) view.showToast(com.example.smarthome.R.string.ipc_operation_failed);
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

    /** The camera's value data points by code: support, schema range, value (the minimum until it reports one), and a sent value. */
    static final class ValueDpModel extends BasePanelMoreModel {
        static final int MSG_SAVED = 1;
        static final int MSG_FAILED = 2;

        ValueDpModel(Context context, String devId, SafeHandler handler) {
            super(context, devId, handler);
        }

        boolean supports(String dpCode) {
            return mMQTTCamera.querySupportByDPCode(dpCode);
        }

        private ValueSchemaBean schema(String dpCode) {
            ValueSchemaBean schema = mMQTTCamera.w2(dpCode, ValueSchemaBean.class);
            return schema == null ? new ValueSchemaBean() : schema;
        }

        int[] limits(String dpCode) {
            ValueSchemaBean schema = schema(dpCode);
            return new int[]{schema.min, schema.max};
        }

        int step(String dpCode) {
            return Math.max(1, schema(dpCode).step);
        }

        String unit(String dpCode) {
            return schema(dpCode).unit;
        }

        int value(String dpCode) {
            Integer value = mMQTTCamera.n3(dpCode, Integer.class);
            return value == null ? schema(dpCode).min : value;
        }

        void publish(String dpCode, int value) {
            mMQTTCamera.publishDps(dpCode, value, new IPublishDpsCallback() {
                @Override
                public void onSuccess() {
                    mHandler.sendEmptyMessage(MSG_SAVED);
                }

                @Override
                public void onError(String dpId, String errorMsg) {
                    mHandler.sendEmptyMessage(MSG_FAILED);
                }
            });
        }
    }
}
