package com.calverex.smart.panel.usecase;

public final class R {
  /**
   * Declares no fields. The private constructor keeps it from being instantiated.
   */
  public static final class bool {
    private bool() {
    }
  }

  /**
   * Static int fields only. The private constructor keeps it from being instantiated.
   */
  public static final class drawable {
    /**
     * Static but not final, so the value can be reassigned at runtime.
     */
    public static int panel_dev_default_icon=0x7f080c1a;

    private drawable() {
    }
  }

  /**
   * Declares no fields. The private constructor keeps it from being instantiated.
   */
  public static final class id {
    private id() {
    }
  }

  /**
   * Declares no fields. The private constructor keeps it from being instantiated.
   */
  public static final class integer {
    private integer() {
    }
  }

  /**
   * Declares no fields. The private constructor keeps it from being instantiated.
   */
  public static final class menu {
    private menu() {
    }
  }

  /**
   * Declares no fields. The private constructor keeps it from being instantiated.
   */
  public static final class string {
    private string() {
    }
  }
}
