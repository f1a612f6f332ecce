package com.calverex.smart.netdiagnosis;

public final class R {
  /**
   * Boolean resource id; the value equals the number in the field name.
   */
  public static final class bool {
    public static int bool_2131034275;

    static {
      bool_2131034275 = 2131034275;
    }

    private bool() {}
  }

  /**
   * Both ids are read by NetDiagnosisModuleEntrance after its layout is set.
   */
  public static final class id {
    public static int net_diagnosis_entry;

    public static int toolbar;

    static {
      net_diagnosis_entry = 2131366064;
      toolbar = 2131367490;
    }

    private id() {}
  }

  /**
   * Set as the content view by NetDiagnosisModuleEntrance.onCreate.
   */
  public static final class layout {
    public static int net_diagnosis_entrance;

    static {
      net_diagnosis_entrance = 2131560228;
    }

    private layout() {}
  }

  /**
   * Title and dialog texts; the three dialog strings are read by NetDiagnosisServiceImpl.
   */
  public static final class string {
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

    private string() {}
  }
}
