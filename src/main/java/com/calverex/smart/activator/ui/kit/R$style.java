/*
 * Holds a single style resource ID, and its private constructor prevents any instance.
 */
package com.calverex.smart.activator.ui.kit;

public final class R$style {

  public static int styleRes2132084220 = 2132084220;

  private R$style() {
  }
}
