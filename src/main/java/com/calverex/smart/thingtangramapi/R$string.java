package com.calverex.smart.thingtangramapi;

/**
 * Holds no string ids; the class exists with its constructor alone.
 */
public final class R$string {
  private R$string() {}
}
