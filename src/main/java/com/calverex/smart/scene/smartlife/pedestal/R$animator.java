/*
 * Declares no members, and the private constructor blocks creating instances.
 */
package com.calverex.smart.scene.smartlife.pedestal;

public final class R$animator {
  private R$animator() {}
}
