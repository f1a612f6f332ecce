package com.calverex.smart.panelcaller;

/**
 * Holds int string resource ids, assigned in the static block; not instantiable.
 */
public final class R$string {
  public static int string_7f130084;

  public static int string_7f130659;

  public static int string_7f130752;

  public static int string_7f1308a7;

  public static int string_7f1308a8;

  public static int string_7f1308b7;

  public static int string_7f1308b8;

  public static int string_7f1308b9;

  public static int string_7f1311de;

  public static int string_7f131406;

  /**
   * DevicePanelCallback and HomeListCallback use this as the device-not-found message.
   */
  public static int device_not_found;

  public static int string_7f1314a9;

  public static int string_7f1314aa;

  public static int string_7f1314ab;

  public static int string_7f1314ac;

  public static int string_7f1320f4;

  private R$string() {
  }

  static {
    string_7f130084 = 2132017284;
    string_7f130659 = 2132018777;
    string_7f130752 = 2132019026;
    string_7f1308a7 = 2132019367;
    string_7f1308a8 = 2132019368;
    string_7f1308b7 = 2132019383;
    string_7f1308b8 = 2132019384;
    string_7f1308b9 = 2132019385;
    string_7f1311de = 2132021726;
    string_7f131406 = 2132022278;
    device_not_found = 2132022438;
    string_7f1314a9 = 2132022441;
    string_7f1314aa = 2132022442;
    string_7f1314ab = 2132022443;
    string_7f1314ac = 2132022444;
    string_7f1320f4 = 2132025588;
  }
}
