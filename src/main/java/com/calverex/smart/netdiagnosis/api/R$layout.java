/*
 * Holds no layout resource ids; the private constructor prevents instances.
 */
package com.calverex.smart.netdiagnosis.api;

public final class R$layout {
  private R$layout() {
  }
}
