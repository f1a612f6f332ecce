/*
 * Declares no fields, and its private constructor blocks instantiation.
 */
package com.calverex.smart.scene.smartlife.pedestal;

public final class R$string {
  private R$string() {}
}
