package com.calverex.smart.personal.customer.service;

/**
 * Non-final int; the class exists only to hold it.
 */
public final class R$string {
  public static int stringA = 0x7f1417fe;

  private R$string() {}
}
