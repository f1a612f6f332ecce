/*
 * Has no fields; only a private constructor that stops instantiation.
 */
package com.calverex.smart.scene.smartlife.pedestal;

public final class R$attr {
  private R$attr() {}
}
