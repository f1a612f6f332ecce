package com.calverex.smart.miniapp;

/**
 * Declares no raw resource ids. The private constructor keeps the class from being instantiated.
 */
public final class R$raw {
      private R$raw() {}
}
