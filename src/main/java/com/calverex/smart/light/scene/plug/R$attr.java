package com.calverex.smart.light.scene.plug;

/**
 * No fields are declared, and the private constructor leaves nothing usable.
 */
public final class R$attr {
    private R$attr() {
    }
}
