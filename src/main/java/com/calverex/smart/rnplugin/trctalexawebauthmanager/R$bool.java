/*
 * Groups boolean resource identifiers, but declares none; instances cannot be created.
 */
package com.calverex.smart.rnplugin.trctalexawebauthmanager;

public final class R$bool {
    private R$bool() {}
}
