package com.calverex.smart.permission.ui;

/**
 * itemLayout is inflated once per PermissionAdapter row holder.
 */
public final class R$layout {

    private R$layout() {
    }

    public static int dialogLayout = 2131560330;
    public static int itemLayout = 2131560329;
}
