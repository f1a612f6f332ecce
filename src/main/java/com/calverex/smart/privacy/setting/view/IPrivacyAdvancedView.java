package com.calverex.smart.privacy.setting.view;

import com.calverex.smart.privacy.setting.bean.AuthChoiceBean;

import java.util.List;

/** The pre-authorization page as its presenter sees it. */
public interface IPrivacyAdvancedView {
    void showAuthChoices(List<AuthChoiceBean> authorizations);
}
