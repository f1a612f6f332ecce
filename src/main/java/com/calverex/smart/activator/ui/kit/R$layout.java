/*
 * Holds layout resource IDs as non-final public static ints, each named after its own value; a
 * caller passes one to an inflater to build that layout's views. Values rise from the first field
 * to the last, and the private constructor prevents instances.
 */
package com.calverex.smart.activator.ui.kit;

public final class R$layout {

  public static int layoutRes2131558459 = 2131558459;

  public static int layoutRes2131558489 = 2131558489;

  public static int layoutRes2131558494 = 2131558494;

  public static int layoutRes2131558502 = 2131558502;

  public static int layoutRes2131559318 = 2131559318;

  public static int layoutRes2131559440 = 2131559440;

  public static int layoutRes2131559443 = 2131559443;

  public static int layoutRes2131559464 = 2131559464;

  public static int layoutRes2131559468 = 2131559468;

  public static int layoutRes2131559789 = 2131559789;

  public static int layoutRes2131559791 = 2131559791;

  public static int layoutRes2131559792 = 2131559792;

  public static int layoutRes2131559900 = 2131559900;

  private R$layout() {
  }
}
