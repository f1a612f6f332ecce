package com.calverex.smart.device.list.data;

/**
 * Keeps the device list's cache current: updateCache rebuilds it from the loaded data,
 * refreshCache drops pending updates and loads again.
 */
public interface ICacheUpdater {

    void updateCache();

    void refreshCache();

    /** Drops the cache of the family left (on a family switch) and loads again. */
    default void resetCache() {
        refreshCache();
    }
}
