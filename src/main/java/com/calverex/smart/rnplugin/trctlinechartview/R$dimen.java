package com.calverex.smart.rnplugin.trctlinechartview;

public final class R$dimen {
    private R$dimen() {
    }
}
