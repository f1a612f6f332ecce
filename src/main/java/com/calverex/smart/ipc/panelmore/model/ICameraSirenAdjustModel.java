package com.calverex.smart.ipc.panelmore.model;

import com.calverex.smart.android.device.bean.ValueSchemaBean;

/**
 * Siren volume and level each have their own range getter returning an int array.
 */
public interface ICameraSirenAdjustModel extends IPanelMoreModel {
    int[] getSirenVolumeRange();

    int getSirenDuration();

    int[] getSirenLevelRange();

    String getSirenLabel();

    int getSirenLevel();

    String getSirenTitle();

    void setSirenDuration(int durationTime);

    int getSirenVolume();

    void setSirenVolume(int volume);

    boolean isSirenEnabled();

    boolean isSirenTestable();

    int getSirenLevelValue();

    boolean isSirenActive();

    String getSirenSubtitle();

    /** The volume's and the alarm time's range, step and unit (its page's sliders), null when the camera lacks the point. */
    ValueSchemaBean getSirenVolumeSchema();

    ValueSchemaBean getSirenDurationSchema();
}
