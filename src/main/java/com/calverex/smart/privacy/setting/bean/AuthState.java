package com.calverex.smart.privacy.setting.bean;

/** The state of one authorization card: given, not given, or not offered (dimmed). */
public enum AuthState {
    CHECKED,
    UNCHECKED,
    DISABLED
}
