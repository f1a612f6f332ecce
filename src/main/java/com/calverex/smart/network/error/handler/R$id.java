package com.calverex.smart.network.error.handler;

/**
 * Resource ID of the text view that shows the styled guide body.
 */
public final class R$id {
  public static int contentTextId=0x7f0a1931;

  private R$id() {
  }
}
