package com.calverex.smart.miniapp;

/**
 * Declares no string ids. The private constructor keeps the class from being instantiated.
 */
public final class R$string {
      private R$string() {}
}
