package com.calverex.smart.miniapp;

/**
 * Declares no integer ids. The private constructor keeps the class from being instantiated.
 */
public final class R$integer {
      private R$integer() {}
}
