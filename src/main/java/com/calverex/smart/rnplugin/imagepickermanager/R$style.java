package com.calverex.smart.rnplugin.imagepickermanager;

public final class R$style {
    /**
     * ImagePickerManagerPackage copies this when it initialises, so later changes here are not
     * picked up.
     */
    public static int styleResId = 2132083002;

    private R$style() {
    }
}
