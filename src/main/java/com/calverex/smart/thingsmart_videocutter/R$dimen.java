package com.calverex.smart.thingsmart_videocutter;

/**
 * Seven dimen ids. The fields are not final, so callers must not reassign them.
 */
public final class R$dimen {
  public static int dimenResource1 = 2131165385;
  public static int dimenResource2 = 2131165386;
  public static int dimenResource3 = 2131165387;
  public static int dimenResource4 = 2131165389;
  public static int dimenResource5 = 2131165390;
  public static int dimenResource6 = 2131167429;
  public static int dimenResource7 = 2131167430;
  private R$dimen() {}
}
