package com.calverex.smart.alexa.authorize;

/**
 * Layout resource IDs for this module.
 */
public final class R$layout {
  public static int layoutAuthorize = 2131558853;

  public static int layoutSignIn = 2131558854;

  private R$layout() {}
}
