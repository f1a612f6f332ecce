// Stand-in for the IoT platform SDK's AuthorizationType: the privacy authorizations a user gives.
package com.calverex.smart.sdk.bean.privacy;

public enum AuthorizationType {
    ALL,
    DATA_AUTHORIZATION,
    MARKETING_PUSH
}
