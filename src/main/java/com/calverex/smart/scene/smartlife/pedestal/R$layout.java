/*
 * Has no members, only a private constructor preventing instances.
 */
package com.calverex.smart.scene.smartlife.pedestal;

public final class R$layout {
  private R$layout() {}
}
