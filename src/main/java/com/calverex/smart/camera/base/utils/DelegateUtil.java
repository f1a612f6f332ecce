/*
 * Builds the row items that the camera settings lists show, and each factory passes its arguments
 * straight to that item's constructor. The two check-click overloads differ in how much the caller
 * controls. The short one ties the arrow to clickability and makes the row unselectable, while the
 * long one takes the arrow and selectability separately.
 */
package com.calverex.smart.camera.base.utils;

import com.calverex.smart.camera.uiview.adapter.item.CheckClickItem;
import com.calverex.smart.camera.uiview.adapter.item.CheckItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.camera.uiview.adapter.item.SeekBarWithTitleItem;
import com.calverex.smart.camera.uiview.adapter.item.SwitchItem;
import com.calverex.smart.camera.uiview.adapter.item.TitleItem;

/** Makes the rows of the camera settings lists. */
public class DelegateUtil {

    /** A title and value row; a clickable one shows an arrow. */
    public static CheckClickItem generateCheckClickItem(String id, String title, String value, NormaItem.LOCATE locate,
                                                        CheckClickItem.CHECK_STATUS status, boolean clickable) {
        // clickable fills both the clickable and the arrow arguments, and selectable is fixed to
        // false.
        return new CheckClickItem(id, title, value, locate, status, clickable, clickable, false);
    }

    /**
     * Use this overload when a row's arrow or selectability must differ from its clickability, for
     * example a clickable row with no arrow.
     */
    public static CheckClickItem generateCheckClickItem(String id, String title, String value, NormaItem.LOCATE locate,
                                                        CheckClickItem.CHECK_STATUS status, boolean clickable,
                                                        boolean showArrow, boolean selectable) {
        return new CheckClickItem(id, title, value, locate, status, clickable, showArrow, selectable);
    }

    public static CheckItem generateCheckItem(String id, String title, NormaItem.LOCATE locate, boolean checked) {
        return new CheckItem(id, title, locate, checked);
    }

    /** A choice with a line under its title that tells what it does. */
    public static CheckItem generateCheckItem(String id, String title, String summary, NormaItem.LOCATE locate,
                                              boolean checked) {
        // The summary line is the only difference from the four-argument check item.
        return new CheckItem(id, title, summary, locate, checked);
    }

    public static SwitchItem generateSwitchItem(String id, String title, NormaItem.LOCATE locate, boolean open) {
        return new SwitchItem(id, title, locate, open);
    }

    public static TitleItem generateTitleItem(String id, String title) {
        return new TitleItem(id, title);
    }

    /**
     * value is handed to the item unchanged, with no range check here.
     */
    public static SeekBarWithTitleItem generateSeekBarWithTitleItem(String id, String title, int value) {
        return new SeekBarWithTitleItem(id, title, value);
    }
}
