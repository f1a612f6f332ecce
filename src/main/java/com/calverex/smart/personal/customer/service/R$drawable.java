package com.calverex.smart.personal.customer.service;

/**
 * Non-final ints; the private constructor blocks any instance.
 */
public final class R$drawable {
  public static int customer_service_tab_normal_local = 0x7f080608;

  public static int customer_service_tab_selected_local = 0x7f080609;

  private R$drawable() {}
}
