package com.calverex.smart.rnplugin.trctlocalalarmmanager;

public final class R$drawable {
    public static int ic_launcher_48 = 2131232834;

    private R$drawable() {
    }
}
