package com.calverex.smart.personal.center.plug;

/**
 * Holds no colour ids. The private constructor only prevents instantiation.
 */
public final class R$color {

  private R$color() {
  }
}
