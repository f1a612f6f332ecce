package com.calverex.smart.international.share;

/**
 * Declares no resource ids. Only the private constructor exists.
 */
public final class R$xml {
    private R$xml() {
    }
}
