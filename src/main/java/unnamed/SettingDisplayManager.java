package unnamed;

import android.content.Context;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings page's plain display: in simple mode the supported settings' rows in the model's
 * order (no dynamic ordering).
 */
public class SettingDisplayManager {

    private static final SettingDisplayManager INSTANCE = new SettingDisplayManager();

    public static SettingDisplayManager getInstance() {
        return INSTANCE;
    }

    /** No page of this app turns simple mode on. */
    public boolean isSimpleMode(Context context) {
        return false;
    }

    public List<IDisplayableItem> buildDisplayItems(Context context, List<ICameraFunc> funcs) {
        List<IDisplayableItem> items = new ArrayList<>();
        for (ICameraFunc func : funcs) {
            if (func.isSupport()) items.addAll(func.getDisplayableItemClassType(context));
        }
        return items;
    }
}
