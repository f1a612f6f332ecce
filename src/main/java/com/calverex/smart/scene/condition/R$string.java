package com.calverex.smart.scene.condition;

/**
 * Declares no string ids; the private constructor only blocks instantiation.
 */
public final class R$string {
  private R$string() {
  }
}
