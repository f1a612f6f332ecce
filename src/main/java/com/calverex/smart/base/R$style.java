package com.calverex.smart.base;

public final class R$style {
 /**
  * styleA 2132083007 is 0x7F15013F; style IDs use type 0x15.
  */
 public static int styleA = 2132083007;

 public static int styleB = 2132083009;

 public static int styleC = 2132083460;

 public static int styleD = 2132083646;

 public static int styleE = 2132084064;

 public static int styleF = 2132084070;

private R$style() {
 }

}
