package com.calverex.smart.miniapp;

/**
 * Declares no view ids. The private constructor keeps the class from being instantiated.
 */
public final class R$id {
      private R$id() {}
}
