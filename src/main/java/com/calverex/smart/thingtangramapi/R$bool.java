package com.calverex.smart.thingtangramapi;

/**
 * No bool ids are declared in this module's holder.
 */
public final class R$bool {
  private R$bool() {}
}
