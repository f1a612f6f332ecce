package com.calverex.smart.avs.api;

/**
 * No fields here; instances cannot be made from other classes.
 */
public final class R$string {


    private R$string() {
    }

}
