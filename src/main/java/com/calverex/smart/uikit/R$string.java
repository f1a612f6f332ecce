package com.calverex.smart.uikit;

public final class R$string {
    private R$string() {}
}
