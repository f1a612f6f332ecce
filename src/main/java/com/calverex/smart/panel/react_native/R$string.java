package com.calverex.smart.panel.react_native;

/**
 * String resource ids; constant fields only, and the private constructor blocks instances.
 */
public final class R$string {
  public static int string_2132024145=2132024145;

  public static int string_2132024396=2132024396;

  public static int retryText=2132019445;

  public static int loadFailedText=2132024689;

  private R$string() {
  }
}
