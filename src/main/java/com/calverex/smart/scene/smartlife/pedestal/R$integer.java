/*
 * No fields are declared; a private constructor blocks instances.
 */
package com.calverex.smart.scene.smartlife.pedestal;

public final class R$integer {
  private R$integer() {}
}
