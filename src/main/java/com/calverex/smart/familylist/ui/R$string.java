package com.calverex.smart.familylist.ui;

/**
 * Single string resource id; the class cannot be instantiated.
 */
public final class R$string {
  public static int a = 2132019722;

  private R$string() {
  }
}
