package com.calverex.smart.theme.api;

/**
 * Holds no fields; the private constructor blocks instantiation.
 */
public final class R$style {
  private R$style() {
  
  }
}
