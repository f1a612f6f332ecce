package com.calverex.smart.miniapp;

/**
 * Declares no layout ids. The private constructor keeps the class from being instantiated.
 */
public final class R$layout {
      private R$layout() {}
}
