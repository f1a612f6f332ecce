package com.calverex.smart.theme.api;

/**
 * Holds no fields; the private constructor blocks instantiation.
 */
public final class R$color {
  private R$color() {
  
  }
}
