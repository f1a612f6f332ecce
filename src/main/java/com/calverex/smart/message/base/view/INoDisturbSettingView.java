/*
 * Declares the callbacks a no-disturb settings screen implements to show repeat days, errors and
 * switch state.
 */
package com.calverex.smart.message.base.view;

import java.util.Set;

public interface INoDisturbSettingView {

    void showEmptyState();

    void showRepeatDays(Set<String> repeatDays);

    void showError(String msg);

    void setSwitchChecked(boolean active);
}
