/*
 * Declares no members; instances are blocked by a private constructor.
 */
package com.calverex.smart.scene.smartlife.pedestal;

public final class R$plurals {
  private R$plurals() {}
}
