/*
 * Holds the manual row's visibility and page address, both set from outside, and turns a tap into
 * a handler message carrying that address.
 */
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

/** The product manual row, offered once the cloud gives the manual's page; a tap opens it. */
public class ProductManualFunc extends DevFunc {
    private boolean visible;
    private String url;

    public ProductManualFunc(int msgClick) {
        super(msgClick);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String dynamicTypeName() {
        return CameraDataType.PRODUCT_MANUAL.getName();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_setting_manual;
    }

    @Override
    public boolean isSupport() {
        // Both are needed: setVisible(true) with a null or empty url still leaves the row
        // unsupported.
        return visible && !TextUtils.isEmpty(url);
    }

    @Override
    public void onOperate(String id, OPERATE_TYPE type, boolean status, Handler handler) {
        // Only a CLICK with a non-null handler sends clickMsg, with the url as the message's
        // object. The status flag is ignored, and any other type does nothing.
        if (type == OPERATE_TYPE.CLICK && handler != null) handler.sendMessage(handler.obtainMessage(clickMsg, url));
    }
}
