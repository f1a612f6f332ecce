package com.calverex.smart.message.base.model.nodisturb;

import com.calverex.smart.sdk.bean.push.PushType;
import com.calverex.stencil.bean.MenuBean;

import java.util.List;

/** The more-settings page's push switches: the menu rows, and a switch changed in the cloud. */
public interface INoDisturbMoreSettingModel {

    List<MenuBean> getMenuList();

    void setPushStatus(PushType pushType, boolean checked);

    void onDestroy();
}
