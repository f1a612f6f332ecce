package com.calverex.smart.api.tab;

/** A tab listener that is also told which tab was entered or left. */
public interface ITabChangeListenerEx extends ITabChangeListener {
    void onEnterEx(String tab);

    void onLeaveEx(String tab);
}
