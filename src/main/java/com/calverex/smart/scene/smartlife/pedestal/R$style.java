/*
 * Has only a private constructor, so nothing can instantiate it.
 */
package com.calverex.smart.scene.smartlife.pedestal;

public final class R$style {
  private R$style() {}
}
