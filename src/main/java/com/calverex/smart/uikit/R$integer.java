package com.calverex.smart.uikit;

public final class R$integer {
    private R$integer() {}
}
