package com.calverex.smart.mqtt_compensation;

/**
 * Holds no string resources; the private constructor prevents instances.
 */
public final class R$string {

  private R$string() {
  }
}
