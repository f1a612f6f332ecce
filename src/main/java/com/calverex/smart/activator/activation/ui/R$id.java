package com.calverex.smart.activator.activation.ui;

/**
 * View ids for the activation screens. They are non-final, so they are read at run time.
 */
public final class R$id {
  public static int rootLayout;

    public static int viewId1 = 2131363226;
    public static int viewId10 = 2131367674;
    public static int viewId2 = 2131364142;
    public static int viewId3 = 2131364144;
    public static int viewId4 = 2131364146;
    public static int viewId5 = 2131366249;
    public static int viewId6 = 2131366507;
    public static int viewId8 = 2131367600;
    public static int viewId9 = 2131367635;

    static {
    // This runs at class initialization, along with the inline initializers above.
    rootLayout = 2131367565;
  }

  private R$id() {}
}
