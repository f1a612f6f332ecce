/*
 * Holds colour resource IDs as non-final public static ints, each named after its own value, with
 * values rising from the first field to the last. The private constructor prevents instances, so
 * the class only carries the numbers.
 */
package com.calverex.smart.activator.ui.kit;

public final class R$color {

  public static int colorRes2131099753 = 2131099753;

  public static int colorRes2131100044 = 2131100044;

  public static int colorRes2131101819 = 2131101819;

  public static int colorRes2131101839 = 2131101839;

  public static int colorRes2131101840 = 2131101840;

  public static int colorRes2131101841 = 2131101841;

  public static int colorRes2131101842 = 2131101842;

  public static int colorRes2131101843 = 2131101843;

  public static int colorRes2131101844 = 2131101844;

  public static int colorRes2131101845 = 2131101845;

  public static int colorRes2131101846 = 2131101846;

  public static int colorRes2131101847 = 2131101847;

  private R$color() {
  }
}
