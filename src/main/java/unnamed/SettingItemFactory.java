package unnamed;

import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.uiview.adapter.item.CheckClickItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.ipc.panel.api.bean.SettingItemBean;

/** Makes a plug-in's settings row (SettingItemBean) under its setting type's name; none without a bean. */
public final class SettingItemFactory {
    private SettingItemFactory() {
    }

    /** A plain row of the old settings functions: its name and value, at its place in the group. */
    public static IDisplayableItem createItem(String id, String title, String value, DeviceItem.Position position,
            ItemExtra.ExtraType extra, boolean clickable) {
        return DelegateUtil.generateCheckClickItem(id, title, value,
                position == DeviceItem.Position.START ? NormaItem.LOCATE.START : NormaItem.LOCATE.MIDDLE,
                CheckClickItem.CHECK_STATUS.NONE, clickable);
    }

    /** A switch row of the old settings functions, on or off. */
    public static IDisplayableItem createSwitchItem(String id, String title, DeviceItem.Position position, boolean on) {
        return DelegateUtil.generateSwitchItem(id, title,
                position == DeviceItem.Position.START ? NormaItem.LOCATE.START : NormaItem.LOCATE.MIDDLE, on);
    }

    /** A section title of the old settings functions. */
    public static IDisplayableItem createSectionItem(String id, String title) {
        return DelegateUtil.generateTitleItem(id, title);
    }

    public static IDisplayableItem create(String dataName, SettingItemBean bean) {
        if (bean == null || dataName == null) return null;
        return DelegateUtil.generateCheckClickItem(dataName, bean.getTitle(), bean.getValue(),
                NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true);
    }
}
