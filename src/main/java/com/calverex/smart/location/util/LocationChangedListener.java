package com.calverex.smart.location.util;

import android.location.Location;

/** Hears each new location a location module finds. */
public interface LocationChangedListener {
    void onLocationChanged(Location location);
}
