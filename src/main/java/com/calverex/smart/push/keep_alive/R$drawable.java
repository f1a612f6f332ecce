/*
 * Holds int identifiers of drawable resources, named for the launcher icon and for the keep-alive
 * list divider and toggle backgrounds and icon; the class is never instantiated.
 */
package com.calverex.smart.push.keep_alive;

public final class R$drawable {
    public static int ic_launcher_48 = 2131232834;
    public static int keep_alive_check_list_divider_item_decoration_h = 2131233115;
    public static int keep_alive_item_toggle_activated_bg = 2131233116;
    public static int keep_alive_item_toggle_activated_ic = 2131233117;
    public static int keep_alive_item_toggle_unactivate_bg = 2131233118;

    private R$drawable() {
    }
}
