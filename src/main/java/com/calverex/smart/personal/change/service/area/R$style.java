package com.calverex.smart.personal.change.service.area;

/**
 * Style resource ids. The private constructor blocks instantiation.
 */
public final class R$style {

  public static int areaStyleRes02 = 2132084251;

  public static int areaStyleRes01 = 2132084216;

  private R$style() {
  }
}
