package com.calverex.smart.plugin.tunipetsdetectionmanager;

public final class R {
  /**
   * Private constructor keeps this class from being instantiated.
   */
  public static final class string {
    private string() {
    }
  }
}
