package com.calverex.group_ui_api;

/**
 * Holds no fields; the private constructor only blocks instantiation.
 */
public final class R$style
{
  private R$style()
  {
  }
}
