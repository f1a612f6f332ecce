package com.calverex.smart.activator.activation.ui;

/**
 * Layout resource ids. They are non-final, so they are read at run time.
 */
public final class R$layout {

      public static int layoutRes1 = 2131559312;
    public static int layoutRes2 = 2131559320;
    public static int layoutRes3 = 2131559321;
    public static int layoutRes4 = 2131559784;

  private R$layout() {}

}
