package com.calverex.matter.support.api;

/**
 * Private constructor stops instantiation; this class has no fields to hold.
 */
public final class R$layout {
  private R$layout() {}
}
