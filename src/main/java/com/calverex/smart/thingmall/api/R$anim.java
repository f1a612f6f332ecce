package com.calverex.smart.thingmall.api;

/**
 * Has only a private constructor, so it can never be instantiated.
 */
public final class R$anim {
  private R$anim() {}
}
