package com.calverex.smart.avs.login;

/**
 * Has no members; the private constructor blocks instantiation.
 */
public final class R$layout {
  private R$layout() {
  }
}
