package com.calverex.smart.scene.construct;

/**
 * Private constructor: no instances, only the static int field is used.
 */
public final class R$anim {
  public static int a = 2130771995;

  private R$anim() {
  }
}
