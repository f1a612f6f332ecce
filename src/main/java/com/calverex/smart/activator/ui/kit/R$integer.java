/*
 * Holds no integer resource IDs, and its private constructor prevents any instance.
 */
package com.calverex.smart.activator.ui.kit;

public final class R$integer {

  private R$integer() {
  }
}
