/*
 * Declares no fields; its private constructor leaves it with neither instances nor values to read.
 */
package com.calverex.security.vas;

public final class R$attr {
  private R$attr() {}
}
