package com.calverex.smart.personal.customer.service;

/**
 * Non-final int; the class exists only to hold it.
 */
public final class R$id {
  public static int idA = 0x7f0a1bfd;

  private R$id() {}
}
