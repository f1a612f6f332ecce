/*
 * Holds no string resource ids; the private constructor prevents instances.
 */
package com.calverex.smart.netdiagnosis.api;

public final class R$string {
  private R$string() {
  }
}
