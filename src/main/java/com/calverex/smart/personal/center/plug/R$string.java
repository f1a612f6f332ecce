package com.calverex.smart.personal.center.plug;

/**
 * String resource ids. They are non-final, so their values are not copied into callers at compile
 * time.
 */
public final class R$string {

  public static int centerStringRes13 = 2132022530;

  public static int centerStringRes14 = 2132022637;

  public static int centerStringRes17 = 2132024191;

  public static int centerStringRes04 = 2132019478;

  public static int centerStringRes10 = 2132022154;

  public static int centerStringRes06 = 2132020604;

  public static int centerStringRes16 = 2132023294;

  public static int centerStringRes23 = 2132026136;

  public static int centerStringRes22 = 2132026135;

  public static int centerStringRes08 = 2132021665;

  public static int centerStringRes02 = 2132018420;

  public static int centerStringRes18 = 2132024419;

  public static int centerStringRes19 = 2132025057;

  public static int centerStringRes11 = 2132022514;

  public static int centerStringRes03 = 2132018425;

  public static int centerStringRes07 = 2132021085;

  public static int centerStringRes20 = 2132025114;

  public static int centerStringRes12 = 2132022516;

  public static int centerStringRes21 = 2132025239;

  public static int centerStringRes09 = 2132022153;

  public static int centerStringRes15 = 2132022639;

  public static int centerStringRes24 = 2132026138;

  public static int centerStringRes01 = 2132018355;

  public static int centerStringRes05 = 2132020194;

  private R$string() {
  }
}
