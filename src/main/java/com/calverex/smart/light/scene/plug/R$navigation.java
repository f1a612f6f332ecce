package com.calverex.smart.light.scene.plug;

/**
 * The single navigation id is not final, so it cannot serve as a switch case label.
 */
public final class R$navigation {
    public static int sceneNavigationResource = 2131820550;

    private R$navigation() {
    }
}
