// Stand-in for the IoT platform SDK's ThingOptimusSdk: hands out the SDK's feature managers by interface
// (here the security SDK and the security channel).
package com.calverex.smart.optimus.sdk;

import com.calverex.sdk.armlib.security.ThingSecuritySdk;
import com.calverex.sdk.security.IThingSecurity;
import com.calverex.sdk.security.service.api.IThingSecurityChannel;
import com.calverex.smart.standin.StandInSecurityChannel;

public final class ThingOptimusSdk {
    private static final IThingSecurityChannel CHANNEL = new StandInSecurityChannel();

    private ThingOptimusSdk() {
    }

    /** The manager implementing {@code type}; null for a feature this SDK does not have. */
    @SuppressWarnings("unchecked")
    public static <T> T getManager(Class<T> type) {
        if (type == IThingSecurityChannel.class) return (T) CHANNEL;
        if (type == IThingSecurity.class) return (T) ThingSecuritySdk.getInstance();
        return null;
    }
}
