package com.calverex.smart.panelcaller;

/**
 * Has no fields; the private constructor only blocks instantiation.
 */
public final class R$style {
  private R$style() {
  }
}
