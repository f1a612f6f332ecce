package com.calverex.smart.plugin.tunipetsdetectionmanager;

/**
 * Private constructor keeps this class from being instantiated.
 */
public final class R$string {
  private R$string() {
  }
}
