package com.calverex.smart.ipc.panelmore.model;

/**
 * Range getters return int arrays. getSharpnessLabel returns an int, while the other labels are
 * strings.
 */
public interface ICameraDisplayAdjustModel extends IPanelMoreModel {
    boolean isMirrorEnabled();

    int getBrightness();

    int getContrast();

    int getSaturation();

    int getSharpness();

    int[] getContrastRange();

    boolean isFlipEnabled();

    boolean isHdrEnabled();

    void setContrast(int contrast);

    int getHue();

    String getBrightnessLabel();

    String getContrastLabel();

    int[] getSaturationRange();

    int getSharpnessLabel();

    void setSaturation(int saturation);

    void setSharpness(int sharpness);

    int[] getHueRange();

    String getHueLabel();
}
