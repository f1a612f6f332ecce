package com.calverex.group_ui_api;

/**
 * Holds no fields; the private constructor only blocks instantiation.
 */
public final class R$interpolator
{
  private R$interpolator()
  {
  }
}
