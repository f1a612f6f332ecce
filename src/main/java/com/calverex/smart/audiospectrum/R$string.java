package com.calverex.smart.audiospectrum;

public final class R$string {

    /**
     * No fields, and the private constructor blocks outside instantiation.
     */
    private R$string() {
    }

}
