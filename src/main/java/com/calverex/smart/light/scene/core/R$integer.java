package com.calverex.smart.light.scene.core;

public final class R$integer {
    /**
     * Android resource id. It must match the packaged resources, so never edit it by hand.
     */
    public static int lightSceneIntegerId = 2131427333;
    private R$integer() {}
}
