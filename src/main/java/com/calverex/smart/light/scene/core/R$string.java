package com.calverex.smart.light.scene.core;

public final class R$string {
    /**
     * Android resource id. It must match the packaged resources, so never edit it by hand.
     */
    public static int lightSceneStringId = 2132021573;
    private R$string() {

    }
}
