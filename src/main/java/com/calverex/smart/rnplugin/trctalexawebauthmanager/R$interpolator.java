/*
 * Groups interpolator resource identifiers, but declares none; instances cannot be created.
 */
package com.calverex.smart.rnplugin.trctalexawebauthmanager;

public final class R$interpolator {
    private R$interpolator() {}
}
