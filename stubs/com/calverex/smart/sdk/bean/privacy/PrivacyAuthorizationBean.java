// Stand-in for the IoT platform SDK bean PrivacyAuthorizationBean: the privacy authorizations the user gave.
package com.calverex.smart.sdk.bean.privacy;

import java.util.HashMap;
import java.util.Map;

public class PrivacyAuthorizationBean implements java.io.Serializable {
    public Map<AuthorizationType, Boolean> statusMap = new HashMap<>();

    public Map<AuthorizationType, Boolean> getStatusMap() { return statusMap; }
    public void setStatusMap(Map<AuthorizationType, Boolean> v) { statusMap = v; }
}
