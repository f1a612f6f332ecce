package com.calverex.smart.panel.react_native;

/**
 * Holds no raw resource ids; the private constructor blocks instances.
 */
public final class R$raw {
  private R$raw() {
  }
}
