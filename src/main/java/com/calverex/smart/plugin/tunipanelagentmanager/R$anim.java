/*
 * Empty final class whose private constructor stops any instance from being made.
 */
package com.calverex.smart.plugin.tunipanelagentmanager;

public final class R$anim {
    private R$anim() {
    }
}
