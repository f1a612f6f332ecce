/*
 * Holds no interpolator resource ids; the private constructor prevents instances.
 */
package com.calverex.smart.netdiagnosis.api;

public final class R$interpolator {
  private R$interpolator() {
  }
}
