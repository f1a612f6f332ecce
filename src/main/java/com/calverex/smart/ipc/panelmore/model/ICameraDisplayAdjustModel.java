package com.calverex.smart.ipc.panelmore.model;

import com.calverex.smart.android.device.bean.ValueSchemaBean;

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

    /** The brightness sent, and each slider's range, step and unit (its page), null when the camera lacks the point. */
    void setBrightness(int brightness);

    ValueSchemaBean getBrightnessSchema();

    ValueSchemaBean getContrastSchema();

    ValueSchemaBean getSaturationSchema();
}
