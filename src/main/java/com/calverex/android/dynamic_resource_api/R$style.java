/*
 * Holds no style identifiers, and its private constructor blocks instances.
 */
package com.calverex.android.dynamic_resource_api;

public final class R$style {
    private R$style() {
    }
}
