/*
 * Drives the camera's battery settings page on top of SettingListPresenter, which is given
 * ElectricFunc as the factory for the page's rows. The presenter holds the low battery alert value
 * the user has picked, reads the picker's range from the data point's value schema, and sends the
 * value only on confirm. When message 1203 reaches handleMessage, the picker closes and the held
 * value is reloaded from the model, so the picked value and the camera's value agree again.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.android.device.bean.ValueSchemaBean;
import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.uiview.adapter.item.CheckClickItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.ipc.panelmore.view.ICameraElectricView;
import com.example.smarthome.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The battery page's presenter (route camera_electric): the battery level (wireless_electricity) and the
 * low battery alert (electric_low_power_tip, a value in its schema's range: the code is ours, after the
 * row's category, as no line names it), each while the camera has it; the alert's picker value is sent on
 * confirm, and the picker closes when the camera answers.
 */
public class CameraElectricPresenter extends SettingListPresenter {

    /**
     * Data point codes; ElectricFunc uses both to decide which rows exist, and the presenter uses
     * the alert code for the schema, reads and publishes.
     */
    static final String DP_ELECTRICITY = "wireless_electricity";
    static final String DP_LOW_POWER_TIP = "electric_low_power_tip";

    private final ICameraElectricView electricView;
    /**
     * The alert value the picker currently holds. It is seeded from the camera so that confirm
     * without a new pick resends the current value.
     */
    private int value;

    public CameraElectricPresenter(Context context, ICameraElectricView view, String devId) {
        super(context, view, devId, ElectricFunc::new);
        electricView = view;
        value = getCurrentValue();
    }

    public void updateSwitch(String id, boolean status) {
        operate(id, ICameraFunc.OPERATE_TYPE.SWITCH, status);
    }

    /**
     * Looked up again on every call and never cached, so each getter reflects the model's current
     * schema.
     */
    private ValueSchemaBean schema() {
        return model.valueSchema(DP_LOW_POWER_TIP);
    }

    public int getMinValue() {
        // With no schema the range collapses to 0..0 and the step below falls back to 1.
        return schema() == null ? 0 : schema().min;
    }

    public int getMaxValue() {
        return schema() == null ? 0 : schema().max;
    }

    public int getStep() {
        return schema() == null ? 1 : schema().step;
    }

    public int getCurrentValue() {
        return model.intValue(DP_LOW_POWER_TIP);
    }

    /**
     * Stores the pick only; nothing reaches the camera until confirm.
     */
    public void setValue(int value) {
        this.value = value;
    }

    public void confirm() {
        publish(DP_LOW_POWER_TIP, value);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Dismissing the dialog and reloading the value discards any unsent pick; the message
        // still goes on to the base handler afterwards.
        if (msg.what == 1203) {
            electricView.dismissLowPowerDialog();
            value = getCurrentValue();
        }
        return super.handleMessage(msg);
    }

    /** The page's rows: the battery level and the low battery alert, each while the camera has its point. */
    static class ElectricFunc extends DevFunc {
        private final IThingMqttCameraDeviceManager camera;

        ElectricFunc(IThingMqttCameraDeviceManager camera) {
            // Passes 0 to DevFunc as the click message, the same argument CameraLockFunc's
            // constructor receives as msgClick.
            super(0);
            this.camera = camera;
        }

        @Override
        public String dynamicTypeName() {
            return CameraDpCodes.DpCategory.ELECTRIC.name();
        }

        @Override
        public boolean isSupport() {
            // The page is offered if the camera has either point, even when it has only one of
            // them.
            return supports(camera, DP_ELECTRICITY) || supports(camera, DP_LOW_POWER_TIP);
        }

        @Override
        public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
            List<IDisplayableItem> rows = new ArrayList<>();
            if (supports(camera, DP_ELECTRICITY)) {
                // The level row uses the func's own id and shows the raw integer with a percent
                // sign, e.g. 80 becomes "80%".
                rows.add(DelegateUtil.generateCheckClickItem(getId(), context.getString(R.string.camera_electric_level),
                        camera.n3(DP_ELECTRICITY, Integer.class) + "%", NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, false));
            }
            if (supports(camera, DP_LOW_POWER_TIP)) {
                // The alert row gets its own id from the ELECTRIC_LOW_POWER_TIP category rather
                // than getId(), and passes true as the last flag where the level row passes false.
                rows.add(DelegateUtil.generateCheckClickItem(CameraDpCodes.DpCategory.ELECTRIC_LOW_POWER_TIP.name(),
                        context.getString(R.string.camera_electric_low_power_tip), camera.n3(DP_LOW_POWER_TIP, Integer.class) + "%",
                        NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true));
            }
            return rows;
        }
    }
}
