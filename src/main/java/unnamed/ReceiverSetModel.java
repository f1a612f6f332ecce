package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.uiview.adapter.item.CheckClickItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.ipc.panelmore.model.IIndoorReceiverSetModel;
import com.example.smarthome.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The camera's indoor receiver settings (its data points ipc_receiver, ipc_receiver_vol, ipc_receiver_beep,
 * ipc_receiver_beep_cycle): a row for each the camera has; a tapped row tells the page its message (1111
 * the receiver's connection guide, 1112 to 1114 the enum page of the volume, ring and ring cycle, 1115 the
 * do-not-disturb page); a switched row's data point is sent, the list shown again when the camera answers (1101).
 */
public class ReceiverSetModel extends BasePanelMoreModel implements IIndoorReceiverSetModel {

    private static final String[] CODES = {"ipc_receiver", "ipc_receiver_vol", "ipc_receiver_beep", "ipc_receiver_beep_cycle"};
    private static final int[] MESSAGES = {1111, 1112, 1113, 1114};
    private static final int[] NAMES = {R.string.ipc_receiver_connect, R.string.ipc_receiver_volume_title,
            R.string.ipc_receiver_beep_title, R.string.ipc_receiver_beep_cycle_title};

    public ReceiverSetModel(Context context, SafeHandler handler, String devId) {
        super(context, devId, handler);
    }

    @Override
    public List<IDisplayableItem> getSettingList() {
        List<IDisplayableItem> items = new ArrayList<>();
        for (int i = 0; i < CODES.length; i++) {
            if (mMQTTCamera.querySupportByDPCode(CODES[i])) {
                items.add(DelegateUtil.generateCheckClickItem(CODES[i], mContext.getString(NAMES[i]), "",
                        NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true));
            }
        }
        if (!items.isEmpty()) {
            items.add(DelegateUtil.generateCheckClickItem("receiver_disturb", mContext.getString(R.string.ipc_receiver_disturb), "",
                    NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true));
        }
        return items;
    }

    @Override
    public void setReceiverMode(String modeTag) {
        if (TextUtils.equals(modeTag, "receiver_disturb")) {
            mHandler.sendEmptyMessage(1115);
            return;
        }
        for (int i = 0; i < CODES.length; i++) {
            if (CODES[i].equals(modeTag)) mHandler.sendEmptyMessage(MESSAGES[i]);
        }
    }

    @Override
    public void setReceiverOption(String optionTag, boolean on) {
        mMQTTCamera.publishDps(optionTag, on, new com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback() {
            @Override
            public void onSuccess() {
                mHandler.sendEmptyMessage(1101);
            }

            @Override
            public void onError(String dpId, String errorMsg) {
                mHandler.sendEmptyMessage(1101);
            }
        });
    }
}
