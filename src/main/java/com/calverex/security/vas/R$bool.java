/*
 * Contains no fields, and because its only constructor is private, no instance can be made.
 */
package com.calverex.security.vas;

public final class R$bool {
  private R$bool() {}
}
