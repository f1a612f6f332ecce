package com.calverex.smart.personal_gesture_password;

/**
 * Layout ids for the gesture guide and password activities.
 */
public final class R$layout {
  public static int personal_gesture_activity_guide = 2131560344;

  public static int personal_gesture_activity_password = 2131560345;

  private R$layout() {}
}
