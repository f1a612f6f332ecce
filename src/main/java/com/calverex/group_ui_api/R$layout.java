package com.calverex.group_ui_api;

/**
 * Holds no fields; the private constructor only blocks instantiation.
 */
public final class R$layout
{
  private R$layout()
  {
  }
}
