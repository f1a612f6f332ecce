/*
 * Camera settings entry for the PIR sensor. It reads the current value from manager.Y1(), maps it
 * to a localized label by comparing it with each PirLevel dp value, and renders one check-click
 * row. A click only posts clickMessage to the supplied handler, leaving the actual level choice to
 * whoever handles that message. Support is decided by manager.E2().
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.uiview.adapter.item.CheckClickItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

public class PirFunc extends BaseCameraFunc {
    /**
     * The message code sent to the handler on click; it is fixed at construction.
     */
    private int clickMessage;

    public PirFunc(IThingMqttCameraDeviceManager iThingMqttCameraDeviceManager, int clickMessage) {
        super(iThingMqttCameraDeviceManager);
        this.clickMessage = clickMessage;
    }

    Object getPirValue() {
        return manager.Y1();
    }


    String getPirStatusText(Context context) {
        // String.valueOf turns a null value into "null", which matches no level and ends in
        // "None". The comparison is textual, so any value whose string form equals a level's dp
        // value matches.
        String value = String.valueOf(getPirValue());

        String name;
        if (PirLevel.CLOSE.getDpValue().equals(value)) {
            name = context.getString(R.string.C8);
        } else if (PirLevel.LOW.getDpValue().equals(value)) {
            name = context.getString(R.string.A8);
        } else if (PirLevel.MID.getDpValue().equals(value)) {
            name = context.getString(R.string.B8);
        } else if (PirLevel.HIGH.getDpValue().equals(value)) {
            name = context.getString(R.string.z8);
        } else if (PirLevel.OPEN.getDpValue().equals(value)) {
            name = context.getString(R.string.D8);
        } else {
            // The fallback label is a literal, not a localized resource.
            name = "None";
        }
        return name;
    }


    @Override
    public String dynamicTypeName() {
        return CameraDataType.PIR_FUNC.getName();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        // The row is keyed by getId, titled with the localized name, and shows the current PIR
        // label as its status text.
        list.add(DelegateUtil.generateCheckClickItem(getId(),
                context.getString(getNameResId()),
                getPirStatusText(context), NormaItem.LOCATE.MIDDLE,
                CheckClickItem.CHECK_STATUS.NONE,
                true));

        return list;
    }

    @Override
    public String getId() {
        // The id is the enum constant name of the PIR dp category.
        return CameraDpCodes.DpCategory.PIR.name();
    }

    @Override
    public int getNameResId() {
        return R.string.n5;
    }

    @Override
    public boolean isSupport() {
        return this.manager.E2();
    }

    @Override
    public void onOperate(String str, ICameraFunc.OPERATE_TYPE operate_type, boolean isChecked, Handler handler) {
        // Only clicks are handled; other operate types do nothing.
        if (operate_type == ICameraFunc.OPERATE_TYPE.CLICK) {
            handler.sendEmptyMessage(clickMessage);
        }
    }

}
