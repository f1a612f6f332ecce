package com.calverex.smart.thingtangramapi;

/**
 * Declares no layout ids. The private constructor blocks instances.
 */
public final class R$layout {
  private R$layout() {}
}
