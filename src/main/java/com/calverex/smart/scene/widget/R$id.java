package com.calverex.smart.scene.widget;

/**
 * Each field's value equals the number in its name. Change both together, or a name stops matching
 * its own value.
 */
public final class R$id {
    public static int view_2131363792 = 2131363792;
    public static int view_2131363956 = 2131363956;
    public static int view_2131364994 = 2131364994;
    public static int view_2131365326 = 2131365326;
    public static int view_2131365371 = 2131365371;
    public static int view_2131365401 = 2131365401;
    public static int view_2131368137 = 2131368137;
    public static int view_2131368710 = 2131368710;
    public static int view_2131368711 = 2131368711;
    public static int view_2131368712 = 2131368712;
    public static int view_2131368713 = 2131368713;
    public static int view_2131368716 = 2131368716;

    private R$id() {
    }
}
