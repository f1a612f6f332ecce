package com.calverex.smart.audiospectrum;

public final class R$raw {

    /**
     * A literal value, not read from R.raw. Public and non-final, so any code may reassign it.
     */
    public static int rawResourceId = 2131951636;


    private R$raw() {
    }

}
