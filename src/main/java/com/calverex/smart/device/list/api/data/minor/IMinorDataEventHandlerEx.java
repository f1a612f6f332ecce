package com.calverex.smart.device.list.api.data.minor;

import android.os.Bundle;

/** Runs the minor data repositories: by name (a, g) or by event (d). */
public interface IMinorDataEventHandlerEx {

    void a(String name);

    void d(int event);

    void g(String name, Bundle bundle);
}
