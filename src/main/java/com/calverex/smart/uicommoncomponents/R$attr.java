/*
 * Holds no attribute resource ids; its constructor is private.
 */
package com.calverex.smart.uicommoncomponents;

public final class R$attr {
  private R$attr() {
  }
}
