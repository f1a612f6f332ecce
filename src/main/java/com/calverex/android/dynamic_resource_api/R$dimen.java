/*
 * Holds no dimen identifiers, and its private constructor blocks instances.
 */
package com.calverex.android.dynamic_resource_api;

public final class R$dimen {
    private R$dimen() {
    }
}
