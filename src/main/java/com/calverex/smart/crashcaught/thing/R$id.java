package com.calverex.smart.crashcaught.thing;

/**
 * Holds generated view ids; fields stay non-final and reassignable at runtime.
 */
public final class R$id {
  public static int idFive = 0x7f0a10cc;

  public static int idFour = 0x7f0a0e45;

  public static int idOne = 0x7f0a053f;

  public static int idSix = 0x7f0a1b26;

  public static int idThree = 0x7f0a0e43;

  public static int idTwo = 0x7f0a0e42;

  private R$id() {
  }
}
