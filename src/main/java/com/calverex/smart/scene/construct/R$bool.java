package com.calverex.smart.scene.construct;

public final class R$bool {
  /**
   * No fields at all; the private constructor forbids creating an instance.
   */
  private R$bool() {
  }
}
