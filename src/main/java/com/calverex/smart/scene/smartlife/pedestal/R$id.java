/*
 * Holds no members; its private constructor prevents any instantiation.
 */
package com.calverex.smart.scene.smartlife.pedestal;

public final class R$id {
  private R$id() {}
}
