package com.calverex.smart.api.tab;

/**
 * A tab fragment that wants the back key first. Returns true when it used the press.
 */
public interface BackPressObserver {
    boolean onBackPressed();
}
