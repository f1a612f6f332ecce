/*
 * Declares a model that builds the alarm, alarm-switch and push menu lists, changes one push
 * type's enabled state, refreshes the do-not-disturb status and releases its work.
 */
package com.calverex.smart.message.base.model.nodisturb;

import com.calverex.smart.sdk.bean.push.PushType;
import com.calverex.stencil.bean.MenuBean;

import java.util.List;

public interface INodisturbSwitchModel {
    List<MenuBean> getAlarmMenus();

    List<MenuBean> getPushMenus();

    void setPushEnabled(PushType pushType, boolean isPushEnable);

    void onDestroy();

    List<MenuBean> getAlarmSwitchMenus();

    void refreshDndStatus();
}
