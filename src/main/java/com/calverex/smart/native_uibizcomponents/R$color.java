package com.calverex.smart.native_uibizcomponents;

/**
 * No color fields are declared, and the class cannot be instantiated.
 */
public final class R$color {
  private R$color() {}
}
