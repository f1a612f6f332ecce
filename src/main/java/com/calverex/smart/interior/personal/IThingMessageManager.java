/*
 * Reads and writes privacy authorizations, answering through callbacks rather than return values.
 */
package com.calverex.smart.interior.personal;

import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.privacy.AuthorizationType;
import com.calverex.smart.sdk.bean.privacy.PrivacyAuthorizationBean;

import java.util.Map;

/**
 * The account's privacy authorization settings.
 */
public interface IThingMessageManager {

    void getPrivacyAuthorizationStatus(AuthorizationType type, IThingDataCallback<PrivacyAuthorizationBean> callback);

    /**
     * One call may set several authorization types at once, each mapped to its new on or off
     * value.
     */
    void updatePrivacyAuthorizationStatus(Map<AuthorizationType, Boolean> statusMap, IResultCallback callback);
}
