package com.calverex.smart.activator.device.discover;

/**
 * Layout ids for discovery. They are non-final, so they are read at run time.
 */
public final class R$layout {

  public static int layoutRes1 = 2131558459;
  public static int layoutRes2 = 2131558489;
  public static int layoutRes3 = 2131558537;

  private R$layout() {}

}
