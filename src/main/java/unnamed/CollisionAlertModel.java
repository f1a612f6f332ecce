package unnamed;

import android.content.Context;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The collision alert page's model: the camera's collision alert switch (CollisionAlertFunc, shown
 * when the camera has ipc_collision_alert); an operation on its row reaches the function, which
 * posts 1115 and 1203 when the camera takes it, 1116 when it refuses.
 */
public class CollisionAlertModel extends BasePanelMoreModel {

    private final List<ICameraFunc> funcs = new ArrayList<>();

    public CollisionAlertModel(Context context, SafeHandler handler, String devId) {
        super(context, devId, handler);
        funcs.add(new CollisionAlertFunc(mMQTTCamera));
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
}
