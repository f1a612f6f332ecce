package com.calverex.smart.splash;

/**
 * Generated layout resource ids. Values must match the packaged resource table, so they should not
 * be edited by hand.
 */
public final class R$layout {
  public static int layout_2131558573 = 2131558573;
  public static int layout_2131558599 = 2131558599;
  public static int layout_2131559837 = 2131559837;
  public static int layout_2131559838 = 2131559838;
  public static int layout_2131559839 = 2131559839;
  public static int layout_2131559840 = 2131559840;
  public static int layout_2131559893 = 2131559893;
  public static int layout_2131559894 = 2131559894;
  public static int layout_2131560709 = 2131560709;
  public static int layout_2131560711 = 2131560711;
  public static int layout_2131560712 = 2131560712;

  private R$layout() {
  }
}
