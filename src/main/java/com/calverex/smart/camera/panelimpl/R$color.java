package com.calverex.smart.camera.panelimpl;

/**
 * Holds no fields; the private constructor blocks creating instances.
 */
public final class R$color {
  private R$color() {}
}
