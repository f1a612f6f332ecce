package com.calverex.smart.miniapp;

/**
 * Declares no color ids. The private constructor keeps the class from being instantiated.
 */
public final class R$color {
      private R$color() {}
}
