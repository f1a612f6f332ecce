package com.calverex.smart.thingtangramapi;

/**
 * Declares no attr ids. The class is an empty static holder.
 */
public final class R$attr {
  private R$attr() {}
}
