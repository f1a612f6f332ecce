package com.calverex.smart.scene.construct;

/**
 * Holds a single static int; the private constructor blocks instances.
 */
public final class R$color {
  public static int a = 2131099898;

  private R$color() {
  }
}
