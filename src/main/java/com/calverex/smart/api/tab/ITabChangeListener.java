package com.calverex.smart.api.tab;

/**
 * Told when its tab is entered or left.
 */
public interface ITabChangeListener {
    void onEnter();

    void onLeave();
}
