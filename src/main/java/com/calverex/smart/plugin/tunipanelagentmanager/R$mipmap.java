/*
 * Holds nothing; the private constructor blocks instances of this final class.
 */
package com.calverex.smart.plugin.tunipanelagentmanager;

public final class R$mipmap {
    private R$mipmap() {
    }
}
