/*
 * Has no members except a private constructor that blocks instances.
 */
package com.calverex.smart.scene.smartlife.pedestal;

public final class R$color {
  private R$color() {}
}
