package com.calverex.smart.miniapp;

/**
 * Declares no dimension ids. The private constructor keeps the class from being instantiated.
 */
public final class R$dimen {
      private R$dimen() {}
}
