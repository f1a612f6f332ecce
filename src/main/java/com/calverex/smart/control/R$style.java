package com.calverex.smart.control;

public final class R$style {
  /**
   * The class declares no fields. The private constructor only stops instantiation.
   */
  private R$style() {}
}
