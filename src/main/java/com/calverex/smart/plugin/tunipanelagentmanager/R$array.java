/*
 * Final holder with no members and only a private constructor.
 */
package com.calverex.smart.plugin.tunipanelagentmanager;

public final class R$array {
    private R$array() {
    }
}
