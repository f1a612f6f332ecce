package com.calverex.smart.activator.device.discover;

/**
 * Declares no style ids. The private constructor blocks instantiation.
 */
public final class R$style {
  private R$style() {}
}
