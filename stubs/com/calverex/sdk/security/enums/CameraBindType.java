// Stand-in for the IoT platform SDK's CameraBindType: what a camera linked to a sensor records.
package com.calverex.sdk.security.enums;

public enum CameraBindType {
    IMAGE,
    VIDEO
}
