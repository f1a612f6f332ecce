package com.calverex.smart.personal;

public final class R$string {

    private R$string() { }
}
