package com.calverex.smart.thingtangramapi;

/**
 * Holds no integer ids. The class is static-only.
 */
public final class R$integer {
  private R$integer() {}
}
