package com.calverex.smart.splash;

/**
 * Generated mipmap resource id. Not instantiable.
 */
public final class R$mipmap {
  public static int mipmap_2131755008 = 2131755008;

  private R$mipmap() {
  }
}
