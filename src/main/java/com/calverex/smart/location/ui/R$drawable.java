package com.calverex.smart.location.ui;

/**
 * Drawable resource IDs. The fields are static but not final, so callers read them at run time
 * instead of inlining the numbers.
 */
public final class R$drawable {
    public static int thing_location_auth_select = 2131234680;
    public static int thing_location_ui_permission_dialog_refuse_button = 2131234681;
    public static int thing_shape_top_corner = 2131234706;
    public static int thing_transparent_drawable = 2131234721;

    private R$drawable() {
    }
}
