package com.calverex.smart.rnplugin.trctcameramessagemediaplayermanager;

/**
 * Holds static resource ids only; the private constructor blocks instances.
 */
public final class R$id {
    private R$id() {
    }
}
