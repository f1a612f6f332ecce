package com.calverex.smart.migration;

/**
 * This module declares no color ids. Colors come from the theme package's R$color.
 */
public final class R$color {
    private R$color() {
    }
}
