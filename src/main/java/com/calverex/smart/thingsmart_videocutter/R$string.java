package com.calverex.smart.thingsmart_videocutter;

/**
 * Three string ids. The private constructor blocks instances of this holder.
 */
public final class R$string {
  public static int stringResource1 = 2132019305;
  public static int stringResource2 = 2132019309;
  public static int stringResource3 = 2132021953;
  private R$string() {}
}
