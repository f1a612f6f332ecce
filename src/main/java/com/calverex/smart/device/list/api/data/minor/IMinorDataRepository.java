package com.calverex.smart.device.list.api.data.minor;

/** Loads one kind of the device list's minor data (hidden items, warnings...) when its events come. */
public interface IMinorDataRepository {

    String name();

    void run();

    /** The events (a mask of 16, 256, 1) that run this repository: by default the start of a refresh. */
    default int o() {
        return 16;
    }

    /** Takes the list's cards (by key) after an update; a repository that marks cards does so here. */
    default void applyHideState(java.util.Map<String, com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean> list) {
    }

    default int getPriority() {
        return 0;
    }
}
