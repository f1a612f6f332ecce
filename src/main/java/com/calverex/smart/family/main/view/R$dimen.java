package com.calverex.smart.family.main.view;

/**
 * This is an empty holder, and the private constructor prevents anyone from creating an instance.
 */
public final class R$dimen {
  private R$dimen() {
  }
}
