package com.calverex.smart.miniapp;

/**
 * Declares no attribute ids. The private constructor keeps the class from being instantiated.
 */
public final class R$attr {
      private R$attr() {}
}
