package com.calverex.smart.family.main.view;

/**
 * There is a single field, and its value 2131689483 differs from every same-named field in the
 * other holder classes.
 */
public final class R$menu {
  public static int attrSetAlpha = 2131689483;

  private R$menu() {
  }
}
