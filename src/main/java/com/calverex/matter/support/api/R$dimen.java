package com.calverex.matter.support.api;

public final class R$dimen {
  /**
   * Private constructor stops instantiation; this class has no fields to hold.
   */
  private R$dimen() {}
}
