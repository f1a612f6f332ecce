// Stand-in for the IoT platform SDK's TUNICallbackUtils: answers mini-app plugin calls.
package com.calverex.android.universal.base;

public class TUNICallbackUtils {

    public static void success(ITUNIChannelCallback callback) {
        ChannelCallbackHelper.success(callback);
    }

    public static <T> void successWithValue(ITUNIChannelCallback callback, T value) {
        ChannelCallbackHelper.successWithData(callback, value);
    }

    public static void fail(ITUNIChannelCallback callback, Object error) {
        ChannelCallbackHelper.fail(callback, error);
    }
}
