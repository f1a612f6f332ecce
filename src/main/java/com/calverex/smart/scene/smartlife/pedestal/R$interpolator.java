/*
 * Holds nothing; the private constructor means it is never instantiated.
 */
package com.calverex.smart.scene.smartlife.pedestal;

public final class R$interpolator {
  private R$interpolator() {}
}
