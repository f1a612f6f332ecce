package com.calverex.smart.alexa.authorize;

/**
 * Menu resource IDs for this module.
 */
public final class R$menu {
  public static int menuAuthorize = 2131689484;

  private R$menu() {}
}
