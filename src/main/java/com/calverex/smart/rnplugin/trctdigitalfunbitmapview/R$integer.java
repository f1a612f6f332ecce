package com.calverex.smart.rnplugin.trctdigitalfunbitmapview;

/**
 * Holds no fields, and the private constructor keeps it from being instantiated.
 */
public final class R$integer {
  private R$integer() {}
}
