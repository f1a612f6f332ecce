/*
 * Asks the personal-center service for third-party integrations and turns the visible ones into
 * phone or SMS alarm push types for NodisturbSwitchModelImpl. A failed request yields an empty
 * list, so the caller continues without those types.
 */
package com.calverex.smart.message.base.model.nodisturb;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.personal.core.api.IPersonalCenterCore;
import com.calverex.smart.personal.core.bean.ThirdIntegrationBean;
import com.calverex.smart.sdk.bean.push.PushType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import unnamed.BusinessRequests;

public class ThirdIntegrationModel {

    public interface IThirdIntegrationCallback<T> {
        void onSuccess(T result);
    }

    /**
     * Obtained once per instance from BusinessRequests when the model is created.
     */
    private final IPersonalCenterCore personalCenterCore = BusinessRequests.getPersonalCenterCore();

    public void fetchPushTypes(final IThirdIntegrationCallback<List<PushType>> callback) {
        this.personalCenterCore.requestThirdIntegrations(new Business.ResultListener<List<ThirdIntegrationBean>>() {
            public void onSuccess(BusinessResponse response, List<ThirdIntegrationBean> list, String action) {
                List<PushType> types = new ArrayList<>();
                Iterator<ThirdIntegrationBean> iterator = list.iterator();

                // The inner do-while skips beans whose iconShow is not exactly "1". When the
                // iterator runs out, the collected list is delivered and the method returns, which
                // is the loop's only exit.
                while (true) {
                    ThirdIntegrationBean bean;
                    do {
                        if (!iterator.hasNext()) {
                            callback.onSuccess(types);
                            return;
                        }

                        bean = iterator.next();
                    } while (!"1".equals(bean.getIconShow()));

                    // Visible beans with any other nameKey are ignored, and a repeated key adds
                    // its type again; for example, visible call and sms beans give
                    // [PUSH_ALARM_PHONE, PUSH_ALARM_SMS].
                    if ("personal_push_call_service".equals(bean.getNameKey())) {
                        types.add(PushType.PUSH_ALARM_PHONE);
                    } else if ("personal_push_sms_service".equals(bean.getNameKey())) {
                        types.add(PushType.PUSH_ALARM_SMS);
                    }
                }
            }

            public void onFailure(BusinessResponse response, List<ThirdIntegrationBean> list, String action) {
                // A failure still goes through onSuccess with an empty list, so
                // NodisturbSwitchModelImpl marks phone and SMS as unavailable and syncs only the
                // four core types.
                callback.onSuccess(Collections.emptyList());
            }
        });
    }
}
