/*
 * Holds no resource identifiers, and the private constructor stops anyone creating an instance.
 */
package com.calverex.security.vas;

public final class R$anim {
  private R$anim() {}
}
