package com.calverex.smart.splash;

/**
 * Generated view id constants. Each value must equal the id compiled into the layouts, so they
 * should not be edited by hand.
 */
public final class R$id {
  public static int id_2131362763 = 2131362763;
  public static int id_2131362804 = 2131362804;
  public static int id_2131363232 = 2131363232;
  public static int id_2131363939 = 2131363939;
  public static int id_2131364205 = 2131364205;
  public static int id_2131364519 = 2131364519;
  public static int id_2131364691 = 2131364691;
  public static int id_2131365343 = 2131365343;
  public static int id_2131366327 = 2131366327;
  public static int id_2131366375 = 2131366375;
  public static int id_2131367016 = 2131367016;
  public static int id_2131367155 = 2131367155;
  public static int id_2131367968 = 2131367968;
  public static int id_2131368243 = 2131368243;
  public static int id_2131368352 = 2131368352;
  public static int id_2131368353 = 2131368353;
  public static int id_2131368630 = 2131368630;

  private R$id() {
  }
}
