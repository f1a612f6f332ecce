package com.calverex.smart.dp.parser;

/**
 * Holds no entries; the private constructor blocks any instantiation.
 */
public final class R$string {
  private R$string() {
  }
}
