package com.calverex.smart.netdiagnosis;

/**
 * Both ids are read by NetDiagnosisModuleEntrance after its layout is set.
 */
public final class R$id {
  public static int net_diagnosis_entry;

  public static int toolbar;

  static {
    net_diagnosis_entry = 2131366064;
    toolbar = 2131367490;
  }

  private R$id() {}
}
