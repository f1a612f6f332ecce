/*
 * Empty holder whose private constructor stops any instance being created.
 */
package com.calverex.smart.scene.smartlife.pedestal;

public final class R$raw {
  private R$raw() {}
}
