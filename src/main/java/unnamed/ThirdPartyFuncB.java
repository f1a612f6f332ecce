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

/** The SMS notification service row (FuncSMSService): offered once the home's integrations enable it with its page (the integration named sms_notification); a tap opens the page. */
public class ThirdPartyFuncB extends DevFunc {
    public static final String NAME_KEY = "sms_notification";

    private boolean enabled;
    private String remark;
    private String url;

    public ThirdPartyFuncB(int msgClick) {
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
        return "FuncSMSService";
    }

    @Override
    public String dynamicTypeName() {
        return CameraDataType.THIRD_PARTY_B.getName();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_setting_sms_service;
    }

    @Override
    public boolean isSupport() {
        return enabled && !TextUtils.isEmpty(url);
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        return clickRow(context, remark);
    }

    @Override
    public void onOperate(String id, OPERATE_TYPE type, boolean status, Handler handler) {
        if (type == OPERATE_TYPE.CLICK && handler != null) handler.sendMessage(handler.obtainMessage(clickMsg, url));
    }
}
