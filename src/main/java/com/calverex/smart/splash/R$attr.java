package com.calverex.smart.splash;

/**
 * Generated resource holder with no attribute ids. The private constructor blocks instances.
 */
public final class R$attr {
  private R$attr() {
  }
}
