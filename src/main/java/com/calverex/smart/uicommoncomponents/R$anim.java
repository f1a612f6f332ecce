/*
 * Holds no animation resource ids; its constructor is private.
 */
package com.calverex.smart.uicommoncomponents;

public final class R$anim {
  private R$anim() {
  }
}
