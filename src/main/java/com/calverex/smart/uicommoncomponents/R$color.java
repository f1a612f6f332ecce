/*
 * Holds no color resource ids; its constructor is private.
 */
package com.calverex.smart.uicommoncomponents;

public final class R$color {
  private R$color() {
  }
}
