package com.calverex.smart.ota.api;

public final class R$integer {
    /**
     * It is empty of fields, and the private constructor prevents any instance from being created.
     */
    private R$integer() {
    }
}
