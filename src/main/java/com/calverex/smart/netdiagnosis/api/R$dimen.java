/*
 * Holds no dimension resource ids; the private constructor prevents instances.
 */
package com.calverex.smart.netdiagnosis.api;

public final class R$dimen {
  private R$dimen() {
  }
}
