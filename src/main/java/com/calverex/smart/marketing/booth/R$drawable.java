package com.calverex.smart.marketing.booth;

/**
 * Drawable ids, not contiguous (2131232988 then 2131233004), so never derive one from another.
 */
public final class R$drawable {
    public static int icon_hidden = 2131232988;
    public static int icon_mb_cat_hide = 2131233004;
    public static int icon_mb_cat_show = 2131233005;
    public static int icon_mb_close = 2131233006;
    public static int icon_mb_waiting = 2131233007;
    public static int icon_phone = 2131233024;
    public static int mb_bg = 2131233391;
    public static int mb_item_divider = 2131233392;

    private R$drawable() {
    }
}
