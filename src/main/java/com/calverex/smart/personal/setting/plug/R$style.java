package com.calverex.smart.personal.setting.plug;

/**
 * Holds no fields, and the private constructor prevents any instance.
 */
public final class R$style {
  private R$style() {}
}
