// Stand-in for the IoT platform SDK's base (ThingBaseSdk): the application, the SDK's event bus and
// the account's region.
package com.calverex.smart.sdk;

import android.app.Application;

import com.calverex.smart.standin.StandInEventBus;

public class ThingBaseSdk {

    static Application application;
    static final StandInEventBus EVENT_BUS = new StandInEventBus();
    static boolean foreignAccount = true;

    /** The application given to init; before init, the process's application. */
    public static Application getApplication() {
        Application current = com.calverex.smart.standin.StandInCloud.currentApplication();
        if (current != null && current != application) {
            // A new run of the app: the SDK's state of the last one goes.
            application = current;
            EVENT_BUS.clear();
        }
        return application;
    }

    public static void setApplication(Application app) {
        if (app != application) EVENT_BUS.clear();
        application = app;
    }

    public static StandInEventBus getEventBus() {
        return EVENT_BUS;
    }

    /** Whether the account lives outside mainland China (this stand-in's cloud is one region). */
    public static boolean isForeignAccount() {
        return foreignAccount;
    }

    public static boolean isForeginAccount() {
        return isForeignAccount();
    }
}
