package com.calverex.smart.personal.customer.service;

/**
 * Non-final int; the class exists only to hold it.
 */
public final class R$layout {
  public static int layoutA = 0x7f0d007b;

  private R$layout() {}
}
