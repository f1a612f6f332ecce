package com.calverex.smart.index.select;

/**
 * The ids used by the dialog must exist in indexSelectDialogLayout; otherwise findViewById returns
 * null in initViews.
 */
public final class R$id {
  public static int insetsTargetView = 2131361869;

  public static int optionRecyclerId = 2131364438;

  public static int itemLocationIcon = 2131364439;

  public static int itemNameText = 2131364440;

  public static int itemSubtitleText = 2131364441;

  public static int itemValueText = 2131364442;

  public static int titleViewId = 2131364443;

  public static int searchRecyclerId = 2131364444;

  public static int sideIndexBarId = 2131364445;

  public static int sectionHeaderText = 2131365258;

  public static int searchItemText = 2131366624;

  public static int searchViewId = 2131367421;

  private R$id() {}
}
