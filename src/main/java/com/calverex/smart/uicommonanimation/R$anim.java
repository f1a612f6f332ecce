/*
 * Holds seven animation resource ids, each named after its own hex value; the private constructor
 * prevents instances.
 */
package com.calverex.smart.uicommonanimation;

public final class R$anim {
  public static int anim_7f0100c9 = 0x7f0100c9;

  public static int anim_7f0100ce = 0x7f0100ce;

  public static int anim_7f0100cf = 0x7f0100cf;

  public static int anim_7f0100d0 = 0x7f0100d0;

  public static int anim_7f0100d1 = 0x7f0100d1;

  public static int anim_7f0100d2 = 0x7f0100d2;

  public static int anim_7f0100d3 = 0x7f0100d3;

  private R$anim() {
  }
}
