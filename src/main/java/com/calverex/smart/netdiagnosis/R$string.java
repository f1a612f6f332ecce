package com.calverex.smart.netdiagnosis;

/**
 * Title and dialog texts; the three dialog strings are read by NetDiagnosisServiceImpl.
 */
public final class R$string {
  public static int net_diagnosis_title;

  public static int net_diagnosis_dialog_message;

  public static int net_diagnosis_dialog_cancel;

  public static int net_diagnosis_dialog_confirm;

  static {
    net_diagnosis_title = 2132022236;
    net_diagnosis_dialog_message = 2132022261;
    net_diagnosis_dialog_cancel = 2132023822;
    net_diagnosis_dialog_confirm = 2132024323;
  }

  private R$string() {}
}
