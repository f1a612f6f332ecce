package com.calverex.smart.plugin.tuniinteractionmanager;

/**
 * Has no string ids, and the private constructor blocks instantiation.
 */
public final class R$string {
  private R$string() {}
}
