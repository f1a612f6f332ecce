package com.calverex.smart.family.main.view;

/**
 * Holds no fields; the private constructor only blocks creating instances.
 */
public final class R$attr {
  private R$attr() {
  }
}
