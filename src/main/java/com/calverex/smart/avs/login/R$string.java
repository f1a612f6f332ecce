package com.calverex.smart.avs.login;

/**
 * Has no members; the private constructor blocks instantiation.
 */
public final class R$string {
  private R$string() {
  }
}
