/*
 * A camera settings row whose state is set by callers: setEnabled and setConfig store the flag,
 * the remark and the page url. isSupport needs the flag on and a non-empty url, the displayed
 * items come from clickRow with the remark, and a click posts the url to the handler.
 * ThirdPartyFuncB inherits all of this, changing only the id, the type name and the title.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.uiview.adapter.item.CheckClickItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.example.smarthome.R;

import java.util.ArrayList;
import java.util.List;

/** The phone call notification service row (FuncCallService): offered once the home's integrations enable it with its page (the integration named phone_notify_serve); a tap opens the page. */
public class ThirdPartyFuncA extends DevFunc {
    public static final String NAME_KEY = "phone_notify_serve";

    private boolean enabled;
    private String remark;
    private String url;

    public ThirdPartyFuncA(int msgClick) {
        super(msgClick);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setConfig(String remark, String url) {
        this.remark = remark;
        this.url = url;
    }

    @Override
    public String getId() {
        return "FuncCallService";
    }

    @Override
    public String dynamicTypeName() {
        return CameraDataType.THIRD_PARTY_A.getName();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_setting_call_service;
    }

    @Override
    public boolean isSupport() {
        // E.g. a row that is enabled but has a null or empty url stays hidden.
        return enabled && !TextUtils.isEmpty(url);
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        return clickRow(context, remark);
    }

    @Override
    public void onOperate(String id, OPERATE_TYPE type, boolean status, Handler handler) {
        // The message has clickMsg as its what and the url as its object; other operate types and
        // a null handler do nothing.
        if (type == OPERATE_TYPE.CLICK && handler != null) handler.sendMessage(handler.obtainMessage(clickMsg, url));
    }
}
