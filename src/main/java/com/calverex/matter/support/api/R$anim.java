package com.calverex.matter.support.api;

public final class R$anim {
  /**
   * Private constructor stops instantiation; this class has no fields to hold.
   */
  private R$anim() {}
}
