package com.calverex.smart.personal.center.plug;

/**
 * Layout resource ids. They are non-final static fields read at run time.
 */
public final class R$layout {

  public static int centerLayoutRes21 = 2131560440;

  public static int centerLayoutRes16 = 2131560435;

  public static int centerLayoutRes08 = 2131560388;

  public static int centerLayoutRes15 = 2131560427;

  public static int centerLayoutRes20 = 2131560439;

  public static int centerLayoutRes11 = 2131560413;

  public static int centerLayoutRes03 = 2131560365;

  public static int centerLayoutRes18 = 2131560437;

  public static int centerLayoutRes13 = 2131560415;

  public static int centerLayoutRes04 = 2131560366;

  public static int centerLayoutRes09 = 2131560391;

  public static int centerLayoutRes07 = 2131560387;

  public static int centerLayoutRes17 = 2131560436;

  public static int centerLayoutRes14 = 2131560426;

  public static int centerLayoutRes19 = 2131560438;

  public static int centerLayoutRes06 = 2131560386;

  public static int centerLayoutRes02 = 2131560363;

  public static int centerLayoutRes12 = 2131560414;

  public static int centerLayoutRes01 = 2131560362;

  public static int centerLayoutRes10 = 2131560412;

  public static int centerLayoutRes05 = 2131560367;

  private R$layout() {
  }
}
