/*
 * Holds no style resource ids; the private constructor prevents instances.
 */
package com.calverex.smart.netdiagnosis.api;

public final class R$style {
  private R$style() {
  }
}
