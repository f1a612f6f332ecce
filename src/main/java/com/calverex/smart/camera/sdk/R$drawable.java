package com.calverex.smart.camera.sdk;

/**
 * Drawable resource IDs. The fields are non-final, so they are not compile-time constants and
 * cannot be switch case labels.
 */
public final class R$drawable {
    public static int binocular_camera_tip_bg = 2131231429;
    public static int icon_ptz_location_shot_oriange = 2131233029;
    public static int icon_ptz_location_shot_white = 2131233030;
    public static int ipc_image = 2131233096;
    public static int middleware_rocker_arrow = 2131233558;
    public static int middleware_rocker_arrow_icon1 = 2131233559;
    public static int middleware_rocker_arrow_icon2 = 2131233560;
    public static int middleware_rocker_arrow_icon3 = 2131233561;
    public static int multi_camera_landscape_bg = 2131233676;

    private R$drawable() {
    }
}
