package com.calverex.smart.privacy.setting.view;

import com.calverex.smart.uispec.list.bean.IUIItemBean;

import java.util.List;

/** The privacy policy list page: shows the rows the presenter builds. */
public interface IPrivacyPolicySettingView {
    void showItems(List<IUIItemBean> newData);
}
