package com.calverex.smart.camera.stitch;

public final class R {
  private R() {}

  public static final class dimen {
    public static int library_16 = 2131165662;
    public static int test_library_16 = 2131166453;

    private dimen() {}
  }

  public static final class drawable {
    public static int library_drawable_test = 2131233120;
    public static int test_library_drawable_test = 2131234569;

    private drawable() {}
  }

  public static final class layout {
    public static int library_activity_test_lint = 2131559911;
    public static int test_library_activity_test_lint = 2131560728;

    private layout() {}
  }
}
