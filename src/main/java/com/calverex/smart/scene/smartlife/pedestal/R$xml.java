/*
 * Contains no members; a private constructor prevents making instances.
 */
package com.calverex.smart.scene.smartlife.pedestal;

public final class R$xml {
  private R$xml() {}
}
