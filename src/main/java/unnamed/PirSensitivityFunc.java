package unnamed;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.SeekBarWithTitleItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The PIR sensitivity slider: the level of the camera's pir_switch (PirLevel's values, 0 off up to the
 * highest its schema's range holds). A slid value reaches the page's model, which sends it (setPirValue).
 */
public class PirSensitivityFunc extends BaseCameraFunc {

    public PirSensitivityFunc(IThingMqttCameraDeviceManager manager) {
        super(manager);
    }

    @Override
    public String getId() {
        return CameraDpCodes.DpCategory.IPC_PIR_SENSITIVITY.name();
    }

    @Override
    public int getNameResId() {
        return com.example.smarthome.R.string.camera_pir_sensitivity;
    }

    @Override
    public boolean isSupport() {
        return manager != null && manager.E2();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        int max = 0;
        JSONObject schema = manager.querySchemaByDPCode("pir_switch", JSONObject.class);
        JSONArray range = schema == null ? null : schema.getJSONArray("range");
        if (range != null) {
            for (int i = 0; i < range.size(); i++) max = Math.max(max, level(range.get(i)));
        }
        SeekBarWithTitleItem item = DelegateUtil.generateSeekBarWithTitleItem(getId(), getDisplayName(context),
                Math.min(max, level(manager.Y1())));
        item.setMin(0);
        item.setMax(max);
        item.setStep(1);
        list.add(item);
        return list;
    }

    /** A level's number, 0 (off) for none or an unreadable one. */
    private static int level(Object value) {
        try {
            return value == null ? 0 : Integer.parseInt(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The slider's value goes through the model (setPirValue): no other operation. */
    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean isChecked, Handler handler) {
    }
}
