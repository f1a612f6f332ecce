/*
 * Groups integer resource identifiers, but declares none; instances cannot be created.
 */
package com.calverex.smart.rnplugin.trctalexawebauthmanager;

public final class R$integer {
    private R$integer() {}
}
