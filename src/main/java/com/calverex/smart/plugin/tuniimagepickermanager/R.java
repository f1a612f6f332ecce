package com.calverex.smart.plugin.tuniimagepickermanager;

public final class R {
  /**
   * Holds resource ids as non-final static ints, set once when the class loads.
   */
  public static final class string {
    public static int firstStringId;
    public static int fourthStringId;
    public static int secondStringId;
    public static int thirdStringId;

    static {
      firstStringId = 2132022221;
      secondStringId = 2132022222;
      thirdStringId = 2132023977;
      fourthStringId = 2132024354;
    }

    private string() {}
  }
}
