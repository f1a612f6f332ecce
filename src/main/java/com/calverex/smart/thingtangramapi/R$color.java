package com.calverex.smart.thingtangramapi;

/**
 * Holds no color ids. The private constructor prevents instances.
 */
public final class R$color {
  private R$color() {}
}
