package com.calverex.smart.thingpackconfig;

public final class R {
  /**
   * Holds one bool resource id. The field is not final, so writes elsewhere change it.
   */
  public static final class bool {
    public static int boolResourceId = 2131034136;
    private bool() {}
  }
}
