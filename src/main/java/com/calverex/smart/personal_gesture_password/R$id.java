package com.calverex.smart.personal_gesture_password;

/**
 * View ids used by the gesture password and guide layouts.
 */
public final class R$id {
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

  private R$id() {}
}
