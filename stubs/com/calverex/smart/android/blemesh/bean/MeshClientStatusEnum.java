// Stand-in for the IoT platform SDK's MeshClientStatusEnum: the state of the phone's mesh client.
package com.calverex.smart.android.blemesh.bean;

public enum MeshClientStatusEnum {
    CONNECTED,
    CONNECTING,
    DISCONNECTED
}
