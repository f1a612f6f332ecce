package unnamed;

import android.os.Handler;
import android.text.TextUtils;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.uiview.adapter.item.CheckClickItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.example.smarthome.R;

import java.util.ArrayList;

/**
 * The recommended goods row of the user's country, offered once the cloud gives access and the goods'
 * page, until the user has opened that page for the camera (record); a tap opens it.
 */
public class RecommendGoodsItem extends DevFunc {
    private static final java.util.Set<String> OPENED = new java.util.HashSet<>();

    private final String devId;
    private boolean access;
    private String jumpUrl;

    public RecommendGoodsItem(String devId) {
        super(1324);
        this.devId = devId;
    }

    /** The camera's recommended goods page was opened. */
    public static void record(String devId) {
        OPENED.add(devId);
    }

    public void setAccess(boolean access) {
        this.access = access;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public boolean isReady() {
        return access && !TextUtils.isEmpty(jumpUrl);
    }

    @Override
    public String dynamicTypeName() {
        return CameraDataType.RECOMMEND_GOODS.getName();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_setting_recommend;
    }

    @Override
    public boolean isSupport() {
        return isReady() && !OPENED.contains(devId);
    }

    @Override
    public void onOperate(String id, OPERATE_TYPE type, boolean status, Handler handler) {
        if (type == OPERATE_TYPE.CLICK && handler != null) handler.sendMessage(handler.obtainMessage(clickMsg, jumpUrl));
    }
}
