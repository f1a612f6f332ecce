package com.calverex.smart.scene.construct;

/**
 * Holds a single static int; the private constructor blocks instances.
 */
public final class R$style {
  public static int a = 2132083666;

  private R$style() {
  }
}
