package com.calverex.smart.rnplugin.trctdevicemultimanager;

/**
 * Holds no fields, and the private constructor keeps it from being instantiated.
 */
public final class R$string {
  private R$string() {}
}
