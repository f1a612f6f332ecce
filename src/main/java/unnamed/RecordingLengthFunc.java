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
 * The length of a recording (recording_length_set, CameraFuncAdapter's data point): a slider within the
 * data point's schema (its min, max, step and unit, "s" when none). The slid value is sent by the page's
 * model (CameraFuncAdapter.publishDps); the row itself does nothing on an operation.
 */
public class RecordingLengthFunc extends BaseCameraFunc {

    public RecordingLengthFunc(IThingMqttCameraDeviceManager manager) {
        super(manager);
    }

    @Override
    public String getId() {
        return "recording_length_set";
    }

    @Override
    public int getNameResId() {
        return com.example.smarthome.R.string.camera_recording_length;
    }

    @Override
    public boolean isSupport() {
        return manager != null && manager.querySupportByDPCode("recording_length_set");
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        ValueSchemaBean schema = manager.w2("recording_length_set", ValueSchemaBean.class);
        if (schema == null) return list;
        Integer value = manager.n3("recording_length_set", Integer.class);
        SeekBarWithTitleItem item = DelegateUtil.generateSeekBarWithTitleItem(getId(), getDisplayName(context),
                value == null ? schema.min : value);
        item.setMin(schema.min);
        item.setMax(schema.max);
        item.setStep(schema.step);
        item.setUnit(TextUtils.isEmpty(schema.unit) ? "s" : schema.unit);
        list.add(item);
        return list;
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean isChecked, Handler handler) {
    }
}
