package unnamed;

import android.content.Context;
import android.os.Handler;

import com.calverex.smart.android.camera.sdk.callback.OnDeviceChangedListener;
import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.ipc.panelmore.model.IPanelMoreModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The model of a camera settings page that chooses one value of one data point (the flip and night
 * vision pages): a row a choice, checked by the camera's value; a chosen value is sent to the camera,
 * and each report of the data point (or a refusal) asks the page to show the list again (message 1000).
 */
public abstract class DpChoiceModel extends BaseModel implements IPanelMoreModel, OnDeviceChangedListener {

    static final int MSG_REFRESH = 1000;

    private final String dpCode;
    protected final IThingMqttCameraDeviceManager manager;

    protected DpChoiceModel(Context context, Handler handler, String devId, String dpCode) {
        super(context, handler);
        this.dpCode = dpCode;
        manager = new CameraDeviceManager(devId, null, 0, this);
        manager.initialize();
    }

    public abstract List<IDisplayableItem> getDisplayItems();

    public abstract void operate(String id, ICameraFunc.OPERATE_TYPE type, boolean status);

    /** The camera's value of the data point, as text ("null" when it has none). */
    protected String currentValue() {
        return String.valueOf(manager.getDpValue(dpCode, Object.class));
    }

    /** One check row a choice (ids and titles in order), none when the camera lacks the data point. */
    protected List<IDisplayableItem> choices(String[] ids, int[] titles, String checkedId) {
        String[] texts = new String[titles.length];
        for (int i = 0; i < titles.length; i++) texts[i] = mContext.getString(titles[i]);
        return choices(ids, texts, checkedId);
    }

    /** One check row a choice, with the given texts. */
    protected List<IDisplayableItem> choices(String[] ids, String[] titles, String checkedId) {
        List<IDisplayableItem> items = new ArrayList<>();
        if (!manager.querySupportByDPCode(dpCode)) return items;
        for (int i = 0; i < ids.length; i++) {
            NormaItem.LOCATE locate = ids.length == 1 ? NormaItem.LOCATE.SINGLE : i == 0 ? NormaItem.LOCATE.START
                    : i == ids.length - 1 ? NormaItem.LOCATE.END : NormaItem.LOCATE.MIDDLE;
            items.add(DelegateUtil.generateCheckItem(ids[i], titles[i], locate, ids[i].equals(checkedId)));
        }
        return items;
    }

    protected void send(Object value, Handler handler) {
        manager.publishDps(dpCode, value, new IPublishDpsCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String dpId, String errorMsg) {
                handler.sendEmptyMessage(MSG_REFRESH);
            }
        });
    }

    @Override
    public void onDeviceDpUpdate(String code) {
        if (dpCode.equals(code)) mHandler.sendEmptyMessage(MSG_REFRESH);
    }

    @Override
    public void onDeviceStatusChanged(boolean online) {
    }

    @Override
    public void onDestroy() {
        manager.onDestroy();
    }
}
