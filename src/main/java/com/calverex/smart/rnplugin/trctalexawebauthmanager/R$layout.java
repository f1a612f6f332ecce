/*
 * Groups layout resource identifiers, but declares none; instances cannot be created.
 */
package com.calverex.smart.rnplugin.trctalexawebauthmanager;

public final class R$layout {
    private R$layout() {}
}
