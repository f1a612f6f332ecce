package com.calverex.smart.familylist.ui;

/**
 * Holds no attribute ids; the private constructor blocks instances.
 */
public final class R$attr {
  private R$attr() {
  }
}
