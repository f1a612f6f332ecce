package com.calverex.smart.avs.login;

public final class R {
  /**
   * Has no members; the private constructor blocks instantiation.
   */
  public static final class layout {
    private layout() {
    }
  }

  /**
   * Has no members; the private constructor blocks instantiation.
   */
  public static final class string {
    private string() {
    }
  }
}
