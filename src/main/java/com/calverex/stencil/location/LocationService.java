package com.calverex.stencil.location;

import com.calverex.stencil.bean.location.LocationBean;

import unnamed.BaseService;

/** The phone's location: the last fix kept, and a new fix asked for. */
public abstract class LocationService extends BaseService {

    /** The last fix, or null when there is none. */
    public abstract LocationBean getLocation();

    public abstract void startLocation(LocationListener listener);

    public interface LocationListener {
        void onLocation(double lon, double lat);
    }
}
