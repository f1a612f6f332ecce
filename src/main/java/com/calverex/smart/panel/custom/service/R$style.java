package com.calverex.smart.panel.custom.service;

/**
 * Declares no style ids; the private constructor keeps it from being instantiated.
 */
public final class R$style {
    private R$style() {
    }
}
