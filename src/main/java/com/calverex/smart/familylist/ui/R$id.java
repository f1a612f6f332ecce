package com.calverex.smart.familylist.ui;

/**
 * View resource ids, read at run time since the fields are not final.
 */
public final class R$id {
  public static int a = 2131363226;

  public static int b = 2131363427;

  public static int c = 2131364589;

  public static int d = 2131364928;

  public static int e = 2131366634;

  public static int f = 2131366867;

  public static int g = 2131368553;

  public static int h = 2131368630;

  private R$id() {
  }
}
