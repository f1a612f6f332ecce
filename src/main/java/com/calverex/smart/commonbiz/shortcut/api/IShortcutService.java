package com.calverex.smart.commonbiz.shortcut.api;

/**
 * The shortcut service's life cycle: set up when it is first made.
 */
public interface IShortcutService {
    void onCreate();
}
