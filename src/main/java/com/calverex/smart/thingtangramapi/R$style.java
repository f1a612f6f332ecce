package com.calverex.smart.thingtangramapi;

/**
 * No style ids are declared here; instances cannot be made.
 */
public final class R$style {
  private R$style() {}
}
