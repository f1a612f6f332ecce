package com.calverex.smart.crashcaught.thing;

/**
 * Private constructor only; this resource class declares no ids.
 */
public final class R$string {
  private R$string() {
  }
}
