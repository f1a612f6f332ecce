package com.calverex.smart.device.list.api.data.minor;

import android.os.Bundle;

/** Runs the minor data repositories: by name (fire, fireWithBundle) or by event (dispatchEvent). */
public interface IMinorDataEventHandlerEx {

    void fire(String name);

    void dispatchEvent(int event);

    void fireWithBundle(String name, Bundle bundle);
}
