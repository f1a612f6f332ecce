/*
 * Holds no view id resources; the private constructor prevents instances.
 */
package com.calverex.smart.netdiagnosis.api;

public final class R$id {
  private R$id() {
  }
}
