/*
 * Holds no boolean resource ids; the private constructor prevents instances.
 */
package com.calverex.smart.netdiagnosis.api;

public final class R$bool {
  private R$bool() {
  }
}
