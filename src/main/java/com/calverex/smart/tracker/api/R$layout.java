package com.calverex.smart.tracker.api;

/**
 * Declares no fields. The private constructor blocks instantiation.
 */
public final class R$layout {
  private R$layout() {}
}
