package com.calverex.smart.rnplugin.trctofficialgeofencemanager;

/** Resource ids of the official geofence module that the first commit names (values from the app table). */
public final class R {
    public static final class bool {
        /** Whether geofences are offered to accounts outside China (they also need a Google Maps key). */
        public static int geofence_enabled = com.example.smarthome.R.bool.geofence_enabled;

        private bool() {
        }
    }
}
