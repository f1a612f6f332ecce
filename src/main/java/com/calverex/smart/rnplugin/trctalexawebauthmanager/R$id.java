/*
 * Groups view identifier resources, but declares none; instances cannot be created.
 */
package com.calverex.smart.rnplugin.trctalexawebauthmanager;

public final class R$id {
    private R$id() {}
}
