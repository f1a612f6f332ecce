package com.calverex.smart.dpcore;

/**
 * Holds no entries; the private constructor blocks any instantiation.
 */
public final class R$font {
  private R$font() {
  }
}
