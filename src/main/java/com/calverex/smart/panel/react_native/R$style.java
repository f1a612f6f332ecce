package com.calverex.smart.panel.react_native;

/**
 * Holds no style ids; the private constructor blocks instances.
 */
public final class R$style {
  private R$style() {
  }
}
