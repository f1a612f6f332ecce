package com.calverex.smart.base;

public final class R$layout {
 /**
  * layoutA 2131559350 is 0x7F0D03B6; layout IDs use type 0x0D.
  */
 public static int layoutA = 2131559350;

 public static int layoutB = 2131559351;

 public static int layoutC = 2131559434;

 public static int layoutD = 2131560784;

 public static int layoutE = 2131560796;


 private R$layout() {
  }

}
