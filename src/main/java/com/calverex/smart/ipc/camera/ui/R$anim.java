package com.calverex.smart.ipc.camera.ui;

/**
 * Animation resource ids. Each value is its name's hex suffix in decimal, e.g. 0x7f010032 is
 * 2130772018, so a renamed or renumbered field no longer matches.
 */
public final class R$anim {
    public static int anim_7f010032 = 2130772018;
    public static int anim_7f010033 = 2130772019;
    public static int anim_7f010034 = 2130772020;
    public static int anim_7f010035 = 2130772021;
    public static int anim_7f010036 = 2130772022;
    public static int anim_7f010037 = 2130772023;
    public static int anim_7f010038 = 2130772024;
    public static int anim_7f010039 = 2130772025;
    public static int anim_7f01003a = 2130772026;
    public static int anim_7f01003b = 2130772027;
    public static int anim_7f01003e = 2130772030;
    public static int anim_7f01003f = 2130772031;
    public static int anim_7f010040 = 2130772032;
    public static int anim_7f0100bd = 2130772157;

    private R$anim() {
    }
}
