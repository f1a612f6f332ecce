package com.calverex.smart.personal_gesture_password;

/**
 * String resource ids for gesture titles, hints and errors. The class cannot be instantiated.
 */
public final class R$string {
  public static int personal_gesture_check_error = 2132024384;

  public static int personal_gesture_check_title = 2132024385;

  public static int personal_gesture_confirm = 2132024386;

  public static int personal_gesture_set_error = 2132024391;

  public static int personal_gesture_set_hint = 2132024392;

  public static int personal_gesture_set_title = 2132024393;

  public static int personal_user_gesture_tips = 2132024520;

  private R$string() {}
}
