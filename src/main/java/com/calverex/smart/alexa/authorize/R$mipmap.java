package com.calverex.smart.alexa.authorize;

/**
 * Holds no mipmap resource IDs.
 */
public final class R$mipmap {
  private R$mipmap() {}
}
