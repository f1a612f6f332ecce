package com.calverex.device.base.info;

/**
 * View IDs, including the room and icon lists and the empty view. They are read at runtime because
 * the fields are not final.
 */
public final class R$id {
    public static int id_7f0a0af2 = 2131364594;
    public static int id_7f0a0bb7 = 2131364791;
    public static int id_7f0a0c12 = 2131364882;
    public static int empty_view = 2131365283;
    public static int id_7f0a13fb = 2131366907;
    public static int icon_recycler_view = 2131366912;
    public static int room_recycler_view = 2131366914;
    public static int id_7f0a146b = 2131367019;
    public static int id_7f0a146c = 2131367020;
    public static int id_7f0a189f = 2131368095;
    public static int id_7f0a19f4 = 2131368436;
    public static int id_7f0a1a7b = 2131368571;
    public static int id_7f0a1ab6 = 2131368630;

    @SuppressWarnings("squid:S1118")
    private R$id() {
    }
}
