/*
 * Declares no members; the private constructor blocks creating instances.
 */
package com.calverex.smart.scene.smartlife.pedestal;

public final class R$anim {
  private R$anim() {}
}
