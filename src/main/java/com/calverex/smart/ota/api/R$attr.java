package com.calverex.smart.ota.api;

public final class R$attr {
    /**
     * This class has no members, and the private constructor stops anyone from instantiating it.
     */
    private R$attr() {
    }
}
