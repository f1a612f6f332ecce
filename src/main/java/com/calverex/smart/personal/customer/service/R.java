package com.calverex.smart.personal.customer.service;

public final class R {
  /**
   * Non-final ints; the private constructor blocks any instance.
   */
  public static final class drawable {
    public static int customer_service_tab_normal_local = 0x7f080608;

    public static int customer_service_tab_selected_local = 0x7f080609;

    private drawable() {}
  }

  /**
   * Non-final int; the class exists only to hold it.
   */
  public static final class id {
    public static int idA = 0x7f0a1bfd;

    private id() {}
  }

  /**
   * Non-final int; the class exists only to hold it.
   */
  public static final class layout {
    public static int layoutA = 0x7f0d007b;

    private layout() {}
  }

  /**
   * Non-final int; the class exists only to hold it.
   */
  public static final class string {
    public static int stringA = 0x7f1417fe;

    private string() {}
  }
}
