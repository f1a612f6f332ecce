/*
 * Stand-in for Google's Places SDK (com.google.android.libraries.places:places, served by Google's
 * repository only; its searches run on Google's servers). The stand-in client answers from the
 * platform's Geocoder (see PlacesClient). initialize records that the SDK was set up.
 */
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {
    private static volatile boolean initialized;

    private Places() {
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void initialize(Context context, String apiKey) {
        initialized = true;
    }

    public static PlacesClient createClient(Context context) {
        if (!initialized) {
            throw new IllegalStateException("Places must be initialized first");
        }
        return new PlacesClient(context.getApplicationContext());
    }
}
