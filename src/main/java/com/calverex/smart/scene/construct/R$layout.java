package com.calverex.smart.scene.construct;

/**
 * Names run a to z, then A to G, with values ascending in that order. These static ints are not
 * final, so they are not constants and cannot serve as switch case labels.
 */
public final class R$layout {
  public static int a = 2131558430;

  public static int b = 2131559311;

  public static int c = 2131559338;

  public static int d = 2131559339;

  public static int e = 2131559340;

  public static int f = 2131559341;

  public static int g = 2131559342;

  public static int h = 2131559343;

  public static int i = 2131559344;

  public static int j = 2131559380;

  public static int k = 2131559382;

  public static int l = 2131559509;

  public static int m = 2131560204;

  public static int n = 2131560526;

  public static int o = 2131560527;

  public static int p = 2131560532;

  public static int q = 2131560533;

  public static int r = 2131560534;

  public static int s = 2131560535;

  public static int t = 2131560537;

  public static int u = 2131560540;

  public static int v = 2131560541;

  public static int w = 2131560542;

  public static int x = 2131560549;

  public static int y = 2131560550;

  public static int z = 2131560551;

  public static int A = 2131560552;

  public static int B = 2131560553;

  public static int C = 2131560554;

  public static int D = 2131560555;

  public static int E = 2131560556;

  public static int F = 2131560589;

  public static int G = 2131560713;

  private R$layout() {
  }
}
