package com.calverex.smart.thingtangramapi;

/**
 * No interpolator ids are declared in this holder.
 */
public final class R$interpolator {
  private R$interpolator() {}
}
