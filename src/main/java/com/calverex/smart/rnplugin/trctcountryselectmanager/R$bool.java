/*
 * An empty final class whose private constructor means no instance can exist.
 */
package com.calverex.smart.rnplugin.trctcountryselectmanager;

public final class R$bool {
  private R$bool() {}
}
