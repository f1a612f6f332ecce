/*
 * Builds one check row per DpProtocol value, checking the row whose protocol value equals the
 * camera's current onvif_auth_method value. Each row id is this function's id followed by the
 * protocol's enum name. That lets onOperate strip the prefix and recover the protocol with
 * valueOf. Setting the value on the camera is left to whoever receives MSG_CHOSEN.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The camera's ONVIF authentication method (data point onvif_auth_method, DpProtocol's values): a
 * check row a method (id: this function's id and the method's name), the camera's method checked;
 * checking one hands the method to the handler's owner (MSG_CHOSEN), which sets it.
 */
public class OnvifAuthFunc extends BaseCameraFunc {

    /**
     * Public so the receiving presenter can match it in its handleMessage switch.
     */
    public static final int MSG_CHOSEN = 1100;

    private static final String DP_CODE = "onvif_auth_method";

    public OnvifAuthFunc(IThingMqttCameraDeviceManager manager) {
        super(manager);
    }

    @Override
    public String getId() {
        return "FuncOnvifAuth";
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_settings_onvif_authentication;
    }

    @Override
    public boolean isSupport() {
        // Offered only when a manager exists and the camera reports this data point.
        return manager != null && manager.querySupportByDPCode(DP_CODE);
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        // The current value is compared as text, whatever type the data point holds.
        String value = String.valueOf(manager.getDpValue(DP_CODE, Object.class));
        // Indexed by position in DpProtocol.values(), so this order must follow the enum's
        // declaration order.
        int[] titles = {R.string.ipc_onvif_auth_digest, R.string.ipc_onvif_auth_ws};
        DpProtocol[] protocols = DpProtocol.values();
        List<IDisplayableItem> items = new ArrayList<>();
        for (int i = 0; i < protocols.length; i++) {
            // First row START, last END, others MIDDLE; with two protocols the rows are START and
            // END.
            NormaItem.LOCATE locate = i == 0 ? NormaItem.LOCATE.START
                    : i == protocols.length - 1 ? NormaItem.LOCATE.END : NormaItem.LOCATE.MIDDLE;
            items.add(DelegateUtil.generateCheckItem(getId() + protocols[i].name(), context.getString(titles[i]),
                    locate, protocols[i].getDpValue().equals(value)));
        }
        return items;
    }

    @Override
    public void onOperate(String id, OPERATE_TYPE type, boolean status, Handler handler) {
        // Only a check turned on sends anything; unchecking a row is ignored.
        if (type == OPERATE_TYPE.CHECK && status) {
            // Example: the id FuncOnvifAuth followed by a protocol name gives substring(13), the
            // bare enum name, for valueOf.
            DpProtocol protocol = DpProtocol.valueOf(id.substring(getId().length()));
            handler.sendMessage(handler.obtainMessage(MSG_CHOSEN, protocol));
        }
    }
}
