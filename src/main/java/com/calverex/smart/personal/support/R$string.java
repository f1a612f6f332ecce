package com.calverex.smart.personal.support;

/**
 * String resource ids for the support module. The class only holds static fields and cannot be
 * instantiated.
 */
public final class R$string {
  public static int support_tab_title = 2132023296;

  private R$string() {}
}
