package com.calverex.smart.device.list.management;

/**
 * Drawable resource ids for this package. Fields are public static but not final, so a value is
 * read when the code runs rather than fixed into callers when compiled.
 */
public final class R$drawable {

    private R$drawable() {}

    public static int device_management_dev_default_icon = 2131232289;

    public static int device_management_device_icon_bg = 2131232290;

    public static int device_management_few_bg = 2131232291;

    public static int device_management_multi_bg = 2131232294;

    public static int home_adv_card_large_bg = 2131232552;

    public static int homepage_dev_default_icon = 2131232660;

    public static int ic_diyhome_large_card_dev_ble_offline = 2131232783;

    public static int ic_diyhome_large_card_dev_offline = 2131232784;

    public static int ic_diyhome_large_card_dev_update = 2131232785;

    public static int icon_add_item = 2131232912;

    public static int icon_delete_devices = 2131232943;

    public static int icon_dev_hide_in_list = 2131232944;

    public static int icon_device_add_home_card = 2131232945;

    public static int icon_device_management_hide_in_list = 2131232947;

    public static int icon_device_management_movetop = 2131232948;

    public static int icon_device_management_show_in_list = 2131232949;

    /**
     * Light and dark variants are separate ids; the caller chooses which one.
     */
    public static int icon_device_unactive = 2131232952;

    public static int icon_device_unactive_dark = 2131232953;

    public static int icon_group = 2131232972;

    public static int icon_group_dark = 2131232973;

    public static int icon_update_room = 2131233053;

    public static int thing_list_empty = 2131234679;
}
