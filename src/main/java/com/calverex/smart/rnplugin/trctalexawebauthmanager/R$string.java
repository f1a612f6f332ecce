/*
 * Groups string resource identifiers, but declares none; instances cannot be created.
 */
package com.calverex.smart.rnplugin.trctalexawebauthmanager;

public final class R$string {
    private R$string() {}
}
