package com.calverex.smart.avs.api;

/**
 * Has no fields; outside code cannot create an instance.
 */
public final class R$color {

    private R$color() {
    }

}
