/*
 * Returns a fresh Android BLE AdvertisingSetParameters.Builder on every call, with no settings
 * applied.
 */
package unnamed;

import android.bluetooth.le.AdvertisingSetParameters;

public final class AdvertisingParamsBuilderFactory {

    public static AdvertisingSetParameters.Builder newBuilder() {
        return new AdvertisingSetParameters.Builder();
    }

}
