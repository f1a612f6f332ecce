package com.calverex.smart.personal.change.service.area;

/**
 * Layout resource ids. They are non-final, so they are not inlined.
 */
public final class R$layout {

  public static int areaLayoutRes02 = 2131558603;

  public static int areaLayoutRes03 = 2131560041;

  public static int areaLayoutRes04 = 2131560719;

  public static int areaLayoutRes05 = 2131560720;

  public static int areaLayoutRes06 = 2131561080;

  public static int areaLayoutRes01 = 2131558602;

  private R$layout() {
  }
}
