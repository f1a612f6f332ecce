package com.calverex.smart.thingsmart_videocutter;

/**
 * Two layout ids. The fields are not final, so treat them as constants.
 */
public final class R$layout {
  public static int layoutResource1 = 2131558611;
  public static int layoutResource2 = 2131559795;
  private R$layout() {}
}
