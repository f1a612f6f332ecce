package com.calverex.smart.personal_gesture_password;

/**
 * Color resource holder for this module. It has no fields and cannot be instantiated.
 */
public final class R$color {
  private R$color() {}
}
