package com.calverex.smart.miniapp;

/**
 * Declares no animation ids. The private constructor keeps the class from being instantiated.
 */
public final class R$anim {
      private R$anim() {}
}
