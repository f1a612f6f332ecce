package com.calverex.smart.uikit;

public final class R$style {
    private R$style() {}
}
