// Stand-in for the IoT platform SDK's ThirdPartyTool: the keys of third-party services the app was built with (none here: null).
package com.calverex.smart.android.thirdparty.duck;

public class ThirdPartyTool {

    public static String getString(String key) {
        return null;
    }
}
