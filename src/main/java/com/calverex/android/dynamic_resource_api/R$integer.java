/*
 * Holds no integer identifiers, and its private constructor blocks instances.
 */
package com.calverex.android.dynamic_resource_api;

public final class R$integer {
    private R$integer() {
    }
}
