/*
 * Empty holder; the private constructor stops anyone creating an instance.
 */
package com.calverex.smart.scene.smartlife.pedestal;

public final class R$bool {
  private R$bool() {}
}
