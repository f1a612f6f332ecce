package com.calverex.smart.personal.core.api;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.personal.core.bean.ThirdIntegrationBean;

import java.util.List;

/** The personal centre's requests: the third-party services offered. */
public interface IPersonalCenterCore {

    void requestThirdIntegrations(Business.ResultListener<List<ThirdIntegrationBean>> listener);
}
