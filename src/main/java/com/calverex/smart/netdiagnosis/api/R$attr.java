/*
 * Holds no attribute resource ids; the private constructor prevents instances.
 */
package com.calverex.smart.netdiagnosis.api;

public final class R$attr {
  private R$attr() {
  }
}
