package com.calverex.smart.activator.panel.search;

/**
 * Declares no resources; it holds only the private constructor.
 */
public final class R$xml {
    private R$xml() {
    }
}
