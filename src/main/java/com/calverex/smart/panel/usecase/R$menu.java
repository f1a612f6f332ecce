package com.calverex.smart.panel.usecase;

/**
 * Declares no fields. The private constructor keeps it from being instantiated.
 */
public final class R$menu {
  private R$menu() {
  }
}
