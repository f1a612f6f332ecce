package com.calverex.smart.crashcaught.thing;

public final class R {
  /**
   * Holds generated animation resource ids; fields stay non-final and reassignable.
   */
  public static final class anim {
    public static int animOne = 0x7f0100b3;

    public static int animTwo = 0x7f0100d0;

    /**
     * Private constructor blocks instantiation; only the static ids are used.
     */
    private anim() {
    }
  }

  /**
   * Holds generated view ids; fields stay non-final and reassignable at runtime.
   */
  public static final class id {
    public static int idFive = 0x7f0a10cc;

    public static int idFour = 0x7f0a0e45;

    public static int idOne = 0x7f0a053f;

    public static int idSix = 0x7f0a1b26;

    public static int idThree = 0x7f0a0e43;

    public static int idTwo = 0x7f0a0e42;

    private id() {
    }
  }

  /**
   * Holds the generated layout id; the field is non-final and reassignable.
   */
  public static final class layout {
    public static int crashLayout = 0x7f0d007a;

    private layout() {
    }
  }

  /**
   * Private constructor only; this resource class declares no ids.
   */
  public static final class mipmap {
    private mipmap() {
    }
  }

  /**
   * Private constructor only; this resource class declares no ids.
   */
  public static final class string {
    private string() {
    }
  }
}
