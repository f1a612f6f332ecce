package com.calverex.smart.personal_gesture_password;

/**
 * Resource ids of the gesture password pages: the first commit's R$type classes, nested here so
 * the pages' R.type names resolve. The short names are the names the pages use; those the R$type
 * classes give no value for stand for the app's resources named after what they show.
 */
public final class R {
  public static final class color {
  }

  public static final class drawable {
    public static int personal_gesture_bg_dialog_layout = 2131233900;
    public static int personal_gesture_checked = 2131233901;
    public static int personal_gesture_dialog_edittext = 2131233902;
    public static int personal_gesture_error = 2131233903;
    public static int personal_gesture_guide = 2131233904;
    public static int personal_gesture_normal = 2131233908;
    public static int personal_gesture_selected_gray = 2131233909;
    public static int personal_gesture_shape_loading_radius_12 = 2131233910;
    public static int personal_user_icon_default = 2131234008;
  }

  public static final class id {
    public static int avatar_view = 2131361869;
    public static int btn_forget = 2131362655;
    public static int dialog_edit = 2131363781;
    public static int gesture_lock_view = 2131364679;
    public static int gesture_preview = 2131364684;
    public static int gesture_tip = 2131364688;
    public static int iv_user_icon = 2131366641;
    public static int tv_forget = 2131368318;
    public static int tv_hint = 2131368320;
    public static int tv_user_name = 2131368581;
    public static int b = com.example.smarthome.R.id.personal_gesture_container;
    public static int c = com.example.smarthome.R.id.personal_gesture_success;
    public static int d = com.example.smarthome.R.id.personal_gesture_forget;
    public static int e = com.example.smarthome.R.id.personal_gesture_success_icon;
    public static int f = com.example.smarthome.R.id.personal_gesture_avatar;
    public static int g = com.example.smarthome.R.id.personal_gesture_reset;
    public static int h = com.example.smarthome.R.id.personal_gesture_message;
    public static int i = com.example.smarthome.R.id.personal_gesture_tip;
    public static int j = com.example.smarthome.R.id.personal_gesture_success_text;
  }

  public static final class layout {
    public static int personal_gesture_activity_guide = 2131560344;
    public static int personal_gesture_activity_password = 2131560345;
    public static int a = personal_gesture_activity_guide;
    public static int b = personal_gesture_activity_password;
  }

  public static final class string {
    public static int personal_gesture_check_error = 2132024384;
    public static int personal_gesture_check_title = 2132024385;
    public static int personal_gesture_confirm = 2132024386;
    public static int personal_gesture_set_error = 2132024391;
    public static int personal_gesture_set_hint = 2132024392;
    public static int personal_gesture_set_title = 2132024393;
    public static int personal_user_gesture_tips = 2132024520;
    public static int a = com.example.smarthome.R.string.personal_gesture_forget_title;
    public static int b = com.example.smarthome.R.string.personal_gesture_too_short;
    public static int c = com.example.smarthome.R.string.personal_gesture_mismatch;
    public static int d = com.example.smarthome.R.string.personal_gesture_locked;
    public static int e = com.example.smarthome.R.string.personal_gesture_attempts_left;
    public static int f = com.example.smarthome.R.string.personal_gesture_log_in_again;
    public static int g = com.example.smarthome.R.string.personal_gesture_draw_current;
  }

  private R() {}
}
