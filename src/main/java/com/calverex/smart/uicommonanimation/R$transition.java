/*
 * Holds no transition resource ids; its constructor is private.
 */
package com.calverex.smart.uicommonanimation;

public final class R$transition {
  private R$transition() {
  }
}
