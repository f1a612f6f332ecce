package com.calverex.smart.plugin.tuniinteractionmanager;

/**
 * Layout ids. showModal inflates modalInputLayout as the content of the input-style modal.
 */
public final class R$layout {
  public static int modalInputLayout;
  public static int secondLayout;
  public static int thirdLayout;

  static {
    modalInputLayout = 2131560740;
    secondLayout = 2131560741;
    thirdLayout = 2131560742;
  }

  private R$layout() {}
}
