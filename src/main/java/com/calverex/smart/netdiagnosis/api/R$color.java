/*
 * Holds no color resource ids; the private constructor prevents instances.
 */
package com.calverex.smart.netdiagnosis.api;

public final class R$color {
  private R$color() {
  }
}
