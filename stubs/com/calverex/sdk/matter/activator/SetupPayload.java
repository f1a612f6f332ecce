// Stand-in for the IoT platform SDK's SetupPayload: what a Matter QR code holds.
package com.calverex.sdk.matter.activator;

public class SetupPayload implements java.io.Serializable {
    public int version;
    public int vendorId;
    public int productId;
    public int discriminator;
    public long setupPinCode;
}
