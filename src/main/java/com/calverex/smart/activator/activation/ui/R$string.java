package com.calverex.smart.activator.activation.ui;

/**
 * String resource ids for the activation screens. They are non-final, so callers read the current
 * values at run time.
 */
public final class R$string {
  public static int stringRes1;
    public static int stringRes2;
    public static int stringRes3;
    public static int stringRes4;
    public static int stringRes5;
    public static int stringRes6;
    public static int stringRes7;
    public static int stringRes8;

  public static int stringRes9;

  static {
    // These are assigned once, when the class is first loaded.
    stringRes1 = 2132023399;
    stringRes2 = 2132023421;
    stringRes3 = 2132023435;
    stringRes4 = 2132023687;
    stringRes5 = 2132023688;
    stringRes6 = 2132023719;
    stringRes7 = 2132023720;
    stringRes8 = 2132023721;
    stringRes9 = 2132023985;
  }

  private R$string() {}

}
