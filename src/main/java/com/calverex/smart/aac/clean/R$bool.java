package com.calverex.smart.aac.clean;

/**
 * Declares no boolean IDs. The private constructor blocks instances.
 */
public final class R$bool {
    private R$bool() {
    }
}
