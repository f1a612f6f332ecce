/*
 * Declares nothing but a private constructor, so it is never instantiated.
 */
package com.calverex.smart.scene.smartlife.pedestal;

public final class R$dimen {
  private R$dimen() {}
}
