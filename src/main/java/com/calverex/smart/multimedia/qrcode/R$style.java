package com.calverex.smart.multimedia.qrcode;

/**
 * Holds no fields; the private constructor only blocks instantiation.
 */
public final class R$style {
  private R$style() {}
}
