// Stand-in for the IoT platform SDK's camera pairing run: the QR code the camera reads, then the pairing.
package com.calverex.smart.sdk.api;

public interface IThingCameraDevActivator extends IThingActivator {
    void createQRCode();
}
