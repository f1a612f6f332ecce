package com.calverex.smart.file.download;

/**
 * Holds no members. The private constructor keeps it from being instantiated.
 */
public final class R$string {

    private R$string() {
    }
}
