package com.calverex.smart.mqtt_compensation;

public final class R {
  /**
   * Holds no string resources; the private constructor prevents instances.
   */
  public static final class string {

    private string() {
    }
  }
}
