/*
 * Holds no font resource ids; its constructor is private.
 */
package com.calverex.smart.uicommoncomponents;

public final class R$font {
  private R$font() {
  }
}
