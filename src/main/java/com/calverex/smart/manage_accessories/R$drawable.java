package com.calverex.smart.manage_accessories;

/**
 * Generated drawable ids for this module. The fields are non-final and are read at run time.
 */
public final class R$drawable {
    public static int accessor_icon = 2131230806;

    public static int thing_accessories_empty = 2131234575;

    private R$drawable() {
    }
}
