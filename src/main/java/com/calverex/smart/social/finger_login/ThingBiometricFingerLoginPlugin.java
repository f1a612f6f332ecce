/*
 * Component service that exposes biometric fingerprint login by returning a
 * BiometricFingerLoginImpl when asked. Its dependencies and init hooks are empty, so registering
 * it needs no setup and no Application state.
 */
package com.calverex.smart.social.finger_login;

import android.app.Application;

import com.calverex.sdk.core.AbstractComponentService;
import com.calverex.smart.components.annotation.ThingComponentsService;
import com.calverex.smart.sociallogin_api.IThingBiometricFingerLogin;
import com.calverex.smart.sociallogin_api.IThingBiometricFingerLoginPlugin;

import unnamed.BiometricFingerLoginImpl;

/**
 * Biometric Finger Login Component
 *
 */
@ThingComponentsService
public class ThingBiometricFingerLoginPlugin extends AbstractComponentService implements IThingBiometricFingerLoginPlugin {


    @Override
    public void dependencies() {

    }

    @Override
    public void init(Application application) {

    }

    @Override
    public IThingBiometricFingerLogin getBiometricFingerLogInstance() {
        // Nothing is cached here: each call constructs a separate object, so callers never share
        // one through this plugin.
        return new BiometricFingerLoginImpl();
    }
}
