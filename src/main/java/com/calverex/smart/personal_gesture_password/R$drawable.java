package com.calverex.smart.personal_gesture_password;

/**
 * Drawable resource ids for the gesture password screens: backgrounds, gesture states and the
 * default user icon.
 */
public final class R$drawable {
  public static int personal_gesture_bg_dialog_layout = 2131233900;

  public static int personal_gesture_checked = 2131233901;

  public static int personal_gesture_dialog_edittext = 2131233902;

  public static int personal_gesture_error = 2131233903;

  public static int personal_gesture_guide = 2131233904;

  public static int personal_gesture_normal = 2131233908;

  public static int personal_gesture_selected_gray = 2131233909;

  public static int personal_gesture_shape_loading_radius_12 = 2131233910;

  public static int personal_user_icon_default = 2131234008;

  private R$drawable() {}
}
