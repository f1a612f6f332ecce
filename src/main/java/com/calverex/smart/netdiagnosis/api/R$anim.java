/*
 * Holds no animation resource ids; the private constructor prevents instances.
 */
package com.calverex.smart.netdiagnosis.api;

public final class R$anim {
  private R$anim() {
  }
}
