/*
 * Holds no integer resource ids; the private constructor prevents instances.
 */
package com.calverex.smart.netdiagnosis.api;

public final class R$integer {
  private R$integer() {
  }
}
