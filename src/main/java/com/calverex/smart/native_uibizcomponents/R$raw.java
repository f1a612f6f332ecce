package com.calverex.smart.native_uibizcomponents;

/**
 * No raw resources are declared; the class is an empty, non-instantiable holder.
 */
public final class R$raw {
  private R$raw() {}
}
