/*
 * Camera setting for the screen_off_time data point. It reports support through the device
 * manager, and it turns the point's current integer value and its value schema into one seek-bar
 * item for the settings list. The item takes its min, max, step and unit from the schema, and the
 * name comes from the T6 string resource. If the value or schema is missing, or a step fails, the
 * list it returns is empty.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.calverex.smart.android.device.bean.ValueSchemaBean;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.SeekBarWithTitleItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 息屏时间功能实现
 *
 */
public class ScreenOffTimeFunction extends BaseCameraFunc {

    private String tag = ScreenOffTimeFunction.class.getSimpleName();

    public ScreenOffTimeFunction(IThingMqttCameraDeviceManager func) {
    	super(func);
    }

    @Override
    public String getId() {
        return "screen_off_time";
    }

    @Override
    public boolean isSupport() {
        return deviceManager.querySupportByDPCode("screen_off_time");
    }

    Object getScreenOffTime() {
        Integer value = deviceManager.n3("screen_off_time", Integer.class);
        return value;
    }

    String getDisplayName(Context context) {
        return context.getString(getNameResId());
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        // With no manager or no current value, an empty list is returned.
        if (deviceManager != null && getScreenOffTime() != null) {
            try {
                int cur = ((Integer) getScreenOffTime()).intValue();
                String name = getDisplayName(context);
                SeekBarWithTitleItem item = DelegateUtil.generateSeekBarWithTitleItem(getId(), name, cur);
                ValueSchemaBean vcb = deviceManager.w2("screen_off_time", ValueSchemaBean.class);
                // The item is added only when a schema exists; otherwise the list stays empty even
                // though a value was read.
                if (vcb != null) {
                    String unit = "s";
                    // An empty schema unit falls back to s: unit "" shows s, while unit min shows
                    // min.
                    if (!TextUtils.isEmpty(vcb.unit)) {
                        unit = vcb.unit;
                    }
                    item.setMax(vcb.max);
                    item.setMin(vcb.min);
                    item.setStep(vcb.step);
                    item.setUnit(unit);
                    list.add(item);
                }
            } catch (Exception e) {
                // Any exception, such as a value that is not an Integer, leaves the list empty,
                // because the item is added only as the last step.
                e.printStackTrace();
            }
        }
        return list;
    }

    @Override
    public void onOperate(String action, ICameraFunc.OPERATE_TYPE type, boolean isChecked, Handler handler) {

    }

    @Override
    public int getNameResId() {
    	return com.calverex.smart.ipc.camera.ui.R.string.T6;
    }
}
