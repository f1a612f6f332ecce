/*
 * Static integer identifiers for this package's panel drawables; the class cannot be instantiated.
 */
package com.calverex.smart.rnplugin.trctlasermap;

public final class R$drawable {
    public static int panel_appoint = 2131233800;
    public static int panel_current = 2131233817;
    public static int panel_init_icon = 2131233834;
    public static int panel_pile = 2131233847;

    private R$drawable() {
    }
}
