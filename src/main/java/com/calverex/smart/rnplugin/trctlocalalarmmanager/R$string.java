package com.calverex.smart.rnplugin.trctlocalalarmmanager;

public final class R$string {
    public static int alarmStringId = 2132022658;

    private R$string() {
    }
}
