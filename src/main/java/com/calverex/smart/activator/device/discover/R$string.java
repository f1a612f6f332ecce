package com.calverex.smart.activator.device.discover;

/**
 * String ids for discovery. They are assigned below in static initialization and are non-final, so
 * callers read them at run time.
 */
public final class R$string {

  public static int stringRes1;
  public static int stringRes10;
  public static int stringRes11;
  public static int stringRes12;
  public static int stringRes13;
  public static int stringRes2;
  public static int stringRes3;
  public static int stringRes4;
  public static int stringRes5;
  public static int stringRes6;
  public static int stringRes7;
  public static int stringRes8;
  public static int stringRes9;

  static {
    stringRes1 = 2132017493;
    stringRes10 = 2132023446;
    stringRes11 = 2132023582;
    stringRes12 = 2132023977;
    stringRes13 = 2132023999;
    stringRes2 = 2132017494;
    stringRes3 = 2132017495;
    stringRes4 = 2132018585;
    stringRes5 = 2132022273;
    stringRes6 = 2132022274;
    stringRes7 = 2132023203;
    stringRes8 = 2132023422;
    stringRes9 = 2132023424;
  }

  private R$string() {}

}
