package com.calverex.smart.scene.business;

/**
 * Array resource identifiers; static but not final, so values are read at run time.
 */
public final class R$array {

    public static int arrayResA = 2130903066;

    private R$array() {
    }
}
