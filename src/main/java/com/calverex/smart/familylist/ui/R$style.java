package com.calverex.smart.familylist.ui;

/**
 * Declares no style ids; it only serves as a namespace.
 */
public final class R$style {
  private R$style() {
  }
}
