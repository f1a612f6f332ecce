package com.calverex.smart.rnplugin.trctdevicemultimanager;

public final class R {
  /**
   * Holds no fields, and the private constructor keeps it from being instantiated.
   */
  public static final class string {
    private string() {}
  }
}
