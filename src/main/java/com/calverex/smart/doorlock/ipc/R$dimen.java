/*
 * Holds no dimension resource ids; the private constructor blocks instances.
 */
package com.calverex.smart.doorlock.ipc;

public final class R$dimen {

    private R$dimen() {

    }
}
