package com.calverex.smart.uikit;

public final class R$id {
    private R$id() {}
}
