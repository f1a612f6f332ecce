package com.calverex.smart.base;

public final class R$menu {


 /**
  * menuA 2131689498 is 0x7F0F001A, and menuB follows at entry 0x1B.
  */
 public static int menuA = 2131689498;

 public static int menuB = 2131689499;

 private R$menu() {
  }

}
