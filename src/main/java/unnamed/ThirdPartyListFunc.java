/*
 * Shows one check-click item per third-party control passed to the constructor, in list order. The
 * row is supported only while that list is non-null and non-empty.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.uiview.adapter.item.CheckClickItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;

import java.util.ArrayList;
import java.util.List;

/** The third-party controls (voice assistants and platforms) that can control the camera: a row each. */
public class ThirdPartyListFunc extends DevFunc {
    /**
     * Held by reference, so changes the caller makes to the list show on the next build of items.
     */
    private final List<com.calverex.device.tiny.business.plug.api.bean.ThirdControlBean> controls;

    public ThirdPartyListFunc(int msgClick, List<com.calverex.device.tiny.business.plug.api.bean.ThirdControlBean> controls) {
        super(msgClick);
        this.controls = controls;
    }

    @Override
    public String dynamicTypeName() {
        return CameraDataType.THIRD_PARTY_LIST.getName();
    }

    @Override
    public boolean isSupport() {
        return controls != null && !controls.isEmpty();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        for (com.calverex.device.tiny.business.plug.api.bean.ThirdControlBean control : controls) {
            // Each item id is getId() followed by the control's attribute key, e.g. id "tp" and
            // key "alexa" give "tpalexa"; a null remark shows as empty text.
            list.add(DelegateUtil.generateCheckClickItem(getId() + control.getAttributeKey(), control.remark == null ? "" : control.remark,
                    "", NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, false));
        }
        return list;
    }
}
