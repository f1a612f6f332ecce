/*
 * Holds no integer resource ids; its constructor is private.
 */
package com.calverex.smart.uicommonanimation;

public final class R$integer {
  private R$integer() {
  }
}
