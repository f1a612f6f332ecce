package com.calverex.matter.support.api;

public final class R$attr {
  /**
   * Private constructor stops instantiation; this class has no fields to hold.
   */
  private R$attr() {}
}
