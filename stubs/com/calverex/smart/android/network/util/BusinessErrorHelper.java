// Stand-in for the IoT platform SDK's BusinessErrorHelper: the kind of an API error code: 1 network, 2 server, 3 session, 0 other.
package com.calverex.smart.android.network.util;

public class BusinessErrorHelper {

    public static int getErrorTypeByCode(String code) {
        if (code == null) return 0;
        switch (code) {
            case "NETWORK_ERROR":
            case "NETWORK_UNAVAILABLE":
                return 1;
            case "SYSTEM_ERROR":
            case "API_NOT_SUPPORTED":
            case "PARSE_ERROR":
                return 2;
            case "USER_SESSION_INVALID":
            case "USER_SESSION_LOSS":
                return 3;
            default:
                return 0;
        }
    }
}
