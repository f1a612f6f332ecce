/*
 * Offers a camera setting as two check items, one per power mode, and sends a tapped item back
 * through a handler. getDisplayableItemClassType builds the items. Each item's id is getId()
 * followed directly by the mode's dp value, and an item is checked when that dp value equals
 * deviceManager.n2(). onOperate reverses this id scheme: it cuts getId() off the tapped id and
 * posts the rest, so both methods depend on the same prefix.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;

import java.util.ArrayList;
import java.util.List;

public class CameraCheckItemProvider extends BaseCameraFunc {

    /**
     * Prefix of every item id; getId returns it, and onOperate uses its length to cut it off
     * again.
     */
    private static final String TAG = "r95";

    public CameraCheckItemProvider(IThingMqttCameraDeviceManager manager) {
        super(manager);
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();

        // The four arrays are read in parallel by index, so entry i of titles, desc, types and
        // locates describes one item; they must stay the same length because the loop is bounded
        // by titles alone.
        String[] titles = new String[]{context.getString(com.calverex.smart.ipc.camera.ui.R.string.x7), context.getString(com.calverex.smart.ipc.camera.ui.R.string.u7)};
        String[] desc = new String[]{context.getString(com.calverex.smart.ipc.camera.ui.R.string.y7), context.getString(com.calverex.smart.ipc.camera.ui.R.string.v7)};
        CameraPowerMode[] types = new CameraPowerMode[]{CameraPowerMode.LOW_POWER, CameraPowerMode.CONTINUOUS};
        NormaItem.LOCATE[] locates = new NormaItem.LOCATE[]{NormaItem.LOCATE.START, NormaItem.LOCATE.END};

        for (int i = 0; i < titles.length; i++) {
            String title = titles[i];
            String summary = desc[i];
            // The id is the prefix followed by the dp value with no separator; onOperate depends
            // on exactly this layout.
            String id = getId() + types[i].getDpValue();
            // If n2() returns null, equals gives false and no item is checked; only an item whose
            // dp value matches is checked.
            boolean checked = types[i].getDpValue().equals(deviceManager.n2());
            NormaItem.LOCATE locate = locates[i];
            items.add(DelegateUtil.generateCheckItem(id, title, summary, locate, checked));
        }

        return items;
    }

    @Override
    public int getNameResId() {
        // Returns 0 instead of a string resource id.
        return 0;
    }

    @Override
    public String getId() {
        return TAG;
    }

    @Override
    public boolean isSupport() {
        // Unsupported when there is no device manager; otherwise the result is whatever
        // deviceManager.D0() returns.
        return deviceManager != null && deviceManager.D0();
    }

    @Override
    public void onOperate(String s, ICameraFunc.OPERATE_TYPE operateType, boolean isShareDev, Handler handler) {
        // Removes the prefix and keeps the dp value that getDisplayableItemClassType appended; an
        // id shorter than the prefix makes substring throw.
        String value = s.substring(getId().length());

        Message mTempMessage = new Message();
        // The handler receives what 1000 with the dp value string as obj, so its owner must handle
        // that code.
        mTempMessage.what = 1000;
        mTempMessage.obj = value;

        handler.sendMessage(mTempMessage);
    }
}
