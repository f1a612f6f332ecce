/*
 * Final class with no members; its private constructor disallows instantiation.
 */
package com.calverex.smart.plugin.tunipanelagentmanager;

public final class R$style {
    private R$style() {
    }
}
