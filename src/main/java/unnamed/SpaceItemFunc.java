/*
 * Supplies the settings list with a single gap row. The type name given at construction is
 * returned as its dynamic type name, and each call for displayable items builds a fresh list
 * holding one SpaceItem.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.uiview.adapter.item.CheckClickItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;

import java.util.ArrayList;
import java.util.List;

/** A gap between two groups of the settings list. */
public class SpaceItemFunc extends DevFunc {
    private final String typeName;

    public SpaceItemFunc(String typeName) {
        super(0);
        this.typeName = typeName;
    }

    @Override
    public String dynamicTypeName() {
        return typeName;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        // A new list on each call, so callers may change it without affecting later calls.
        List<IDisplayableItem> list = new ArrayList<>();
        list.add(new com.calverex.smart.camera.uiview.adapter.item.SpaceItem());
        return list;
    }
}
