package com.calverex.smart.personal.core.api;

/** The settings page's requests; onDestroy cancels those still running. */
public interface IPersonalSettingCore {

    void onDestroy();
}
