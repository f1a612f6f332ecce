package unnamed;

import android.content.Context;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The screen settings page's model: the camera's screen settings (ScreenOffTimeFunction, whose row
 * id is its data point's code); a row's value is sent to the data point of its id.
 */
public class ScreenSettingModel extends BasePanelMoreModel {

    private final List<ICameraFunc> funcs = new ArrayList<>();

    public ScreenSettingModel(Context context, SafeHandler handler, String devId) {
        super(context, devId, handler);
        funcs.add(new ScreenOffTimeFunction(mMQTTCamera));
    }

    public List<IDisplayableItem> getDisplayItems() {
        List<IDisplayableItem> items = new ArrayList<>();
        for (ICameraFunc func : funcs) {
            if (func.isSupport()) items.addAll(func.getDisplayableItemClassType(mContext));
        }
        return items;
    }

    public void operate(String id, ICameraFunc.OPERATE_TYPE type, boolean status) {
        for (ICameraFunc func : funcs) {
            if (id.startsWith(func.getId())) {
                func.onOperate(id, type, status, mHandler);
                break;
            }
        }
    }

    public void publish(String dpCode, int value, IPublishDpsCallback callback) {
        mMQTTCamera.publishDps(dpCode, value, callback);
    }
}
