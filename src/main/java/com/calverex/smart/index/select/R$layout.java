package com.calverex.smart.index.select;

/**
 * Layout ids; indexSelectDialogLayout is inflated as the dialog's root view.
 */
public final class R$layout {
  public static int indexSelectDialogLayout = 2131559779;

  public static int optionItemLayout = 2131559780;

  public static int searchItemLayout = 2131559781;

  private R$layout() {}
}
