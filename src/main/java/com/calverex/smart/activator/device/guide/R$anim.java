package com.calverex.smart.activator.device.guide;

/**
 * Holds one animation resource id. The field is not final, so callers read it when they run and do
 * not copy it in when compiled.
 */
public final class R$anim {
  public static int a;
  
  static {
    a = 2130771982;
  }
  
  private R$anim() {}
}
