package com.calverex.smart.sociallogin_api;

/** The fingerprint login component: gives the biometric login. */
public interface IThingBiometricFingerLoginPlugin {
    IThingBiometricFingerLogin getBiometricFingerLogInstance();
}
