package com.calverex.smart.alexa.authorize;

/**
 * String resource IDs. AvsSignOutHelper reads stringSignOutPrompt as the sign-out URL.
 */
public final class R$string {
  public static int stringSignOutPrompt = 2132017483;

  public static int stringAuthorizePrompt = 2132018102;

  public static int stringAppName = 2132020349;

  private R$string() {}
}
