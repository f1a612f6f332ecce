/*
 * Groups animation resource identifiers, but declares none; instances cannot be created.
 */
package com.calverex.smart.rnplugin.trctalexawebauthmanager;

public final class R$anim {
    private R$anim() {}
}
