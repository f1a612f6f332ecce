package com.calverex.smart.thingsmart_videocutter;

/**
 * Holds one color resource id. The class cannot be instantiated, and only the static field is
 * used.
 */
public final class R$color {
  public static int colorResourceId = 2131099870;
  private R$color() {}
}
