package unnamed;

import android.content.Context;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The auto lock screen page's model: the camera's lock delays (AutoLockScreenFunc, the values of its
 * ipc_auto_lock_screen schema); a checked delay reaches the function, which sends it and posts 1203
 * when the camera takes it.
 */
public class AutoLockScreenModel extends BasePanelMoreModel {

    private final ICameraFunc func;

    public AutoLockScreenModel(Context context, SafeHandler handler, String devId) {
        super(context, devId, handler);
        func = new AutoLockScreenFunc(mMQTTCamera);
    }

    public List<IDisplayableItem> getDisplayItems() {
        List<IDisplayableItem> items = new ArrayList<>();
        if (func.isSupport()) items.addAll(func.getDisplayableItemClassType(mContext));
        return items;
    }

    public void operate(String id, ICameraFunc.OPERATE_TYPE type, boolean status) {
        if (id.startsWith(func.getId())) func.onOperate(id, type, status, mHandler);
    }
}
