// Stand-in for the IoT platform SDK's AbstractComponentService: the base of the SDK's component plugins (initialised with the
// application; dependencies() names the components they need).
package com.calverex.sdk.core;

import android.app.Application;

public abstract class AbstractComponentService {

    public abstract void init(Application application);

    public abstract void dependencies();

    /** Names a component this one needs; the stand-in SDK starts every component at once. */
    protected final void dependsOn(Class<?> component) {
    }
}
