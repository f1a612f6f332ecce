package com.calverex.smart.uibizcomponents.pull;

/**
 * No attribute ids are declared. The private constructor blocks instances.
 */
public final class R$attr {
    private R$attr() {
    }
}
