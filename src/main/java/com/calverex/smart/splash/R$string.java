package com.calverex.smart.splash;

/**
 * Generated string resource ids. experience_mode_tip is shown as a toast by SplashServiceImpl when
 * experience mode is active.
 */
public final class R$string {
  public static int experience_mode_tip = 2132017699;
  public static int string_2132021751 = 2132021751;
  public static int string_2132021793 = 2132021793;
  public static int string_2132021795 = 2132021795;
  public static int string_2132021796 = 2132021796;
  public static int string_2132021797 = 2132021797;
  public static int string_2132021799 = 2132021799;
  public static int string_2132022009 = 2132022009;
  public static int string_2132023136 = 2132023136;
  public static int string_2132023965 = 2132023965;
  public static int string_2132024264 = 2132024264;
  public static int string_2132025223 = 2132025223;
  public static int string_2132025709 = 2132025709;
  public static int string_2132025710 = 2132025710;
  public static int string_2132025872 = 2132025872;

  private R$string() {
  }
}
