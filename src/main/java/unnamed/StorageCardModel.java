/*
 * Builds the storage page's rows from the camera's current data-point values and reports its
 * results only as handler messages. The constructor creates one device manager, registers this
 * model as its change listener and initializes it. After that, each query reads the manager's
 * stored value when it is called. Publishes report back through their callbacks, and device pushes
 * arrive through onDeviceDpUpdate; both post to the same handler, so the presenter handles every
 * result in one place.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.calverex.smart.android.camera.sdk.callback.OnDeviceChangedListener;
import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.calverex.smart.camera.uiview.adapter.item.CheckClickItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.ipc.panelmore.model.IStorageCardModel;
import com.example.smarthome.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The storage card page's model on the camera's data points: the card's state is sd_status (a camera
 * without it has no card, 5; 1 and 3 are usable, 4 is formatting, any other needs formatting), the
 * local recording switch record_switch, formatting sd_format with its progress in sd_format_state.
 * Results go to the presenter's handler: MSG_STATUS (arg1 the state), MSG_REFRESH, MSG_FORMAT (arg1 0
 * started, 1 refused), MSG_FORMAT_PERCENT (arg1 the percent).
 */
public class StorageCardModel extends BaseModel implements IStorageCardModel, OnDeviceChangedListener {

    /**
     * The presenter's handleMessage switches on these four values; arg1 carries each message's
     * number and arg2 is always 0.
     */
    static final int MSG_STATUS = 1800;
    static final int MSG_REFRESH = 1801;
    static final int MSG_FORMAT = 1802;
    static final int MSG_FORMAT_PERCENT = 1803;
    /**
     * Also the fallback when sd_status is missing or not a number, so an unreadable status counts
     * as no card.
     */
    static final int STATE_NO_CARD = 5;
    /**
     * Row ids: setRecordOption acts only on ID_RECORD, and the presenter compares clicked keys to
     * ID_FORMAT.
     */
    static final String ID_RECORD = "storage_record_switch";
    static final String ID_FORMAT = "storage_format";

    private final String devId;
    private final IThingMqttCameraDeviceManager manager;

    public StorageCardModel(Context context, Handler handler, String devId) {
        super(context, handler);
        this.devId = devId;
        // Passing this as the listener routes the device's data-point changes to onDeviceDpUpdate.
        manager = new CameraDeviceManager(devId, null, 0, this);
        manager.initialize();
    }

    int state() {
        // Read as Object so any Number subtype works: a Double 3.0 gives 3, while null or a string
        // gives 5.
        Object state = manager.getDpValue("sd_status", Object.class);
        return state instanceof Number ? ((Number) state).intValue() : STATE_NO_CARD;
    }

    @Override
    public boolean isSdCardInserted() {
        return state() != STATE_NO_CARD;
    }

    @Override
    public void queryStorageStatus() {
        mHandler.obtainMessage(MSG_STATUS, state(), 0).sendToTarget();
    }

    @Override
    public List<IDisplayableItem> getDisplayItems() {
        List<IDisplayableItem> items = new ArrayList<>();
        // The switch is on only for Boolean.TRUE, so a missing record_switch value shows as off.
        if (manager.querySupportByDPCode("record_switch")) {
            items.add(DelegateUtil.generateSwitchItem(ID_RECORD, mContext.getString(R.string.ipc_setting_local_record),
                    NormaItem.LOCATE.START, Boolean.TRUE.equals(manager.getDpValue("record_switch", Boolean.class))));
        }
        // With no card (state 5) the list holds at most the recording switch.
        if (isSdCardInserted() && manager.querySupportByDPCode("sd_format")) {
            items.add(DelegateUtil.generateCheckClickItem(ID_FORMAT, mContext.getString(R.string.ipc_storage_format), "",
                    NormaItem.LOCATE.END, CheckClickItem.CHECK_STATUS.NONE, true));
        }
        return items;
    }

    @Override
    public void setRecordOption(String key, boolean isOpen) {
        if (!ID_RECORD.equals(key)) return;
        // Success sends nothing because the device's own record_switch push refreshes the list; on
        // error MSG_REFRESH redraws the list from the value the manager still holds.
        manager.publishDps("record_switch", isOpen, new IPublishDpsCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String dpId, String errorMsg) {
                mHandler.sendEmptyMessage(MSG_REFRESH);
            }
        });
    }

    @Override
    public void updateRecordSwitch(String key, boolean isOpen) {
        setRecordOption(key, isOpen);
    }

    @Override
    public void formatSDCard() {
        // arg1 is 0 when the publish succeeds and 1 when it fails; only 0 starts the presenter's
        // progress polling.
        manager.publishDps("sd_format", true, new IPublishDpsCallback() {
            @Override
            public void onSuccess() {
                mHandler.obtainMessage(MSG_FORMAT, 0, 0).sendToTarget();
            }

            @Override
            public void onError(String dpId, String errorMsg) {
                mHandler.obtainMessage(MSG_FORMAT, 1, 0).sendToTarget();
            }
        });
    }

    @Override
    public void requestSDFormatPercent() {
        // A missing or non-numeric progress is sent as 0, so the presenter keeps polling.
        Object percent = manager.getDpValue("sd_format_state", Object.class);
        mHandler.obtainMessage(MSG_FORMAT_PERCENT, percent instanceof Number ? ((Number) percent).intValue() : 0, 0).sendToTarget();
    }

    @Override
    public void refreshStorageInfo() {
        queryStorageStatus();
    }

    @Override
    public void refreshView() {
        mHandler.sendEmptyMessage(MSG_REFRESH);
    }

    /** The page lists no recordings, so there is none to remove. */
    @Override
    public void removeRecord(String id) {
    }

    @Override
    public String getDevId() {
        return devId;
    }

    @Override
    public void onDeviceDpUpdate(String code) {
        // Other codes are ignored, sd_format_state among them, so progress is known only by
        // calling requestSDFormatPercent.
        if ("sd_status".equals(code)) queryStorageStatus();
        else if ("record_switch".equals(code)) mHandler.sendEmptyMessage(MSG_REFRESH);
    }

    @Override
    public void onDeviceStatusChanged(boolean online) {
    }

    @Override
    public void onDestroy() {
        // The presenter calls this from its own onDestroy.
        manager.onDestroy();
    }
}
