package com.calverex.smart.activator.device.guide;

/**
 * Holds no array resource ids. The private constructor stops anyone creating an instance.
 */
public final class R$array {
  private R$array() {}
}
