package com.calverex.smart.avs.api;

/**
 * No members here, and outside code cannot instantiate this class.
 */
public final class R$attr {

    private R$attr() {
    }

}
