package com.calverex.smart.base;

public final class R$array {
 /**
  * 2130903067 is 0x7F03001B: package 0x7F, type 0x03, entry 0x1B.
  */
 public static int arrayA = 2130903067;

private R$array() {
}

}
