package com.zenlanex.smart.gzlminiapp;

/**
 * Declares no attribute ids. The ones used in R$styleable appear there only as raw numbers.
 */
public final class R$attr {
    private R$attr() {
    }
}
