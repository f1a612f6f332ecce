package com.calverex.smart.uibizcomponents.external;

/**
 * Attribute constant holder with no entries. The private constructor prevents instantiation.
 */
public final class R$attr {
  private R$attr() {
  }
}
