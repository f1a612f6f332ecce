package com.calverex.smart.scene.construct;

/**
 * Static non-final ints, so not usable as switch case labels; the class cannot be instantiated.
 */
public final class R$string {
  public static int a = 2132017283;

  public static int b = 2132022822;

  public static int c = 2132022823;

  public static int d = 2132022855;

  public static int e = 2132022865;

  public static int f = 2132022866;

  public static int g = 2132022867;

  public static int h = 2132022872;

  public static int i = 2132022963;

  public static int j = 2132022974;

  public static int k = 2132022988;

  public static int l = 2132023009;

  public static int m = 2132023010;

  public static int n = 2132023033;

  public static int o = 2132026199;

  private R$string() {
  }
}
