/*
 * Final class holding nothing, with a private constructor to block instances.
 */
package com.calverex.smart.plugin.tunipanelagentmanager;

public final class R$integer {
    private R$integer() {
    }
}
