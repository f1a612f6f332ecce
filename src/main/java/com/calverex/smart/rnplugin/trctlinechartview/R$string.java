package com.calverex.smart.rnplugin.trctlinechartview;

public final class R$string {
    private R$string() {
    }
}
