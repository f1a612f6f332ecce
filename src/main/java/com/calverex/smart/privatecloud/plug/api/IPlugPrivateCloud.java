package com.calverex.smart.privatecloud.plug.api;

/** The private-cloud build's settings. */
public interface IPlugPrivateCloud {
    /** The cloud type: 1 and 2 are private clouds. */
    int t1();

    default int getPrivateCloudType() {
        return t1();
    }
}
