package com.calverex.smart.map;

/**
 * This class holds no color ids. The private constructor prevents instances.
 */
public final class R$color {
   private R$color() {
   }
}
