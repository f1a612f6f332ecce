package com.calverex.smart.message.base.utils;

import com.calverex.stencil.bean.IMenuBean;
import com.calverex.stencil.bean.MenuBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the settings pages' groups of menu entries into the rows of a menu list, group after
 * group; an entry without a tag is not shown.
 */
public final class MenuUtils {

    private MenuUtils() {
    }

    public static List<MenuBean> toMenuBeans(List<List<IMenuBean>> groups) {
        List<MenuBean> rows = new ArrayList<>();
        if (groups == null) {
            return rows;
        }
        for (List<IMenuBean> group : groups) {
            if (group == null) {
                continue;
            }
            for (IMenuBean item : group) {
                if (item == null || item.getTag() == null) {
                    continue;
                }
                MenuBean row = new MenuBean();
                row.setTitle(item.getTitle());
                row.setTag(item.getTag());
                row.setSwitchMode(item.getSwitchMode());
                row.setItemContentDesc(item.getItemContentDesc());
                row.setData(item);
                rows.add(row);
            }
        }
        return rows;
    }

    public static List<MenuBean> IMenuBeansChangeToMenuBeans(List<List<IMenuBean>> groups) {
        return toMenuBeans(groups);
    }
}
