package com.calverex.smart.dp.parser;

public final class R {
  /**
   * Holds no entries; the private constructor blocks any instantiation.
   */
  public static final class string {
    private string() {
    }
  }
}
