package com.calverex.sample;

/**
 * Has no ids. The private constructor leaves it as a bare namespace.
 */
public final class R$xml {
  private R$xml() {}
}
