package com.calverex.smart.miniapp;

/**
 * Declares no style ids. The private constructor keeps the class from being instantiated.
 */
public final class R$style {
      private R$style() {}
}
