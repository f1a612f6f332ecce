package com.calverex.smart.native_uibizcomponents;

/**
 * Declares no attributes; the private constructor keeps the class from being instantiated.
 */
public final class R$attr {
  private R$attr() {}
}
