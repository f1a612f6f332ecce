package com.calverex.smart.netdiagnosis;

/**
 * Set as the content view by NetDiagnosisModuleEntrance.onCreate.
 */
public final class R$layout {
  public static int net_diagnosis_entrance;

  static {
    net_diagnosis_entrance = 2131560228;
  }

  private R$layout() {}
}
