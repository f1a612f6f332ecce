/*
 * Groups animator resource identifiers, but declares none; instances cannot be created.
 */
package com.calverex.smart.rnplugin.trctalexawebauthmanager;

public final class R$animator {
    private R$animator() {}
}
