package com.calverex.smart.marketing.booth.api;

/**
 * Declares no layout ids; the private constructor blocks instantiation.
 */
public final class R$layout {


    private R$layout() {
    }
}
