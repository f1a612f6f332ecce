/*
 * Holds no string resource ids; its constructor is private.
 */
package com.calverex.smart.uicommoncomponents;

public final class R$string {
  private R$string() {
  }
}
