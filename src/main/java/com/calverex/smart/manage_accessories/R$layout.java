package com.calverex.smart.manage_accessories;

/**
 * Layout ids for this module. They are non-final and are read at run time.
 */
public final class R$layout {
    public static int manageAccessoriesLayout = 2131558564;
    public static int accessoryItem = 2131560057;

    private R$layout() {
    }
}
