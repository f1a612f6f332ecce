package com.calverex.smart.ipc.panelmore.model;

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
}
