package com.calverex.smart.panel.react_native;

/**
 * Layout resource ids; constant fields only, and the private constructor blocks instances.
 */
public final class R$layout {

  public static int fragmentPanelContainer=2131559616;

  public static int panelErrorView=2131559617;
  public static int panelLoadingView=2131559618;


  public static int layout_2131558606=2131558606;
  public static int layout_2131559597=2131559597;

  private R$layout() {
  }
}
