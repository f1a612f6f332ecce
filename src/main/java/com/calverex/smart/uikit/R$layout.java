package com.calverex.smart.uikit;

public final class R$layout {
    private R$layout() {}
}
