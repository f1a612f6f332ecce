package com.calverex.smart.plugin.tuniinteractionmanager;

/**
 * View ids. showModal looks up inputTextId inside the inflated modal input layout.
 */
public final class R$id {
  public static int firstViewId;
  public static int inputTextId;
  public static int secondViewId;
  public static int thirdViewId;

  static {
    firstViewId = 2131362055;
    secondViewId = 2131362949;
    thirdViewId = 2131363226;
    inputTextId = 2131364221;
  }

  private R$id() {}
}
