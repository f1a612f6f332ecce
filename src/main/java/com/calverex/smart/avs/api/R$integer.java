package com.calverex.smart.avs.api;

/**
 * No members. Other classes cannot create an instance of it.
 */
public final class R$integer {


    private R$integer() {
    }

}
