package com.calverex.smart.location.util;

import android.content.Context;

/** A source of the phone's location: readied once, then started and stopped; it tells its listener. */
public interface LocationModule {
    void initialize(Context context);

    void setLocationChangedListener(LocationChangedListener listener);

    void startLocationUpdates();

    void stopLocationUpdates();
}
