/*
 * Wraps the fused location provider so a single listener receives periodic high-accuracy fixes.
 * initialize stores the context, lazily creates the provider client and callback, builds a
 * location request and a settings request from it, then asks the settings client to verify device
 * location settings, prompting through an Activity when the failure is resolvable.
 * startLocationUpdates relies on initialize having run, since it uses the client and request set
 * there, and registers the callback once permission is held. stopLocationUpdates removes that same
 * callback. Each result updates lastLocation and lastUpdateTime before being forwarded to the
 * listener.
 */
package com.calverex.googlelocation;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.location.Location;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.calverex.smart.location.util.LocationChangedListener;
import com.calverex.smart.location.util.LocationModule;

import java.text.DateFormat;
import java.util.Date;

public class GoogleLocationModule implements LocationModule
{
    /**
     * Static, so every instance shares it and the most recent initialize call overwrites it.
     */
    public static LocationSettingsRequest settingsRequest;
    private Context context;
    private FusedLocationProviderClient fusedClient;
    private LocationResultCallback locationCallback;
    private LocationChangedListener locationChangedListener;
    protected LocationRequest locationRequest;
    protected Location lastLocation;
    protected String lastUpdateTime;
    /**
     * Guards against registering twice; set only after the registration call and cleared by
     * stopLocationUpdates.
     */
    protected Boolean isRequesting = false;

    public void initialize(Context context)
    {
        this.context = context;

        // The client is built from the context stored above, so this must come after that
        // assignment.
        ensureClients();

        createLocationRequest();

        // Reads locationRequest, so it has to run after createLocationRequest.
        buildSettingsRequest();

        checkLocationSettings2();
    }

    /**
     * The null checks make repeated calls reuse one client and one callback, which lets
     * stopLocationUpdates remove exactly the callback startLocationUpdates registered.
     */
    protected synchronized void ensureClients()
    {
        if (this.fusedClient == null)
            this.fusedClient = LocationServices.getFusedLocationProviderClient(this.context);

        if (this.locationCallback == null)
            this.locationCallback = new LocationResultCallback();
    }

    private class LocationResultCallback extends LocationCallback
    {
        @Override
        public void onLocationResult(LocationResult locationResult)
        {
            new StringBuilder().append("onLocationResult: locationResult is null? ").append(locationResult ==(null)).toString();
            // A null result leaves the stored location and time unchanged.
            if (locationResult == null) return;

            lastLocation = locationResult.getLastLocation();
            new StringBuilder().append("getLastLocation is null? ").append(lastLocation == (null)).toString();
            // Time of day only, formatted in the default locale.
            lastUpdateTime = DateFormat.getTimeInstance().format(new Date());
            new StringBuilder().append("Last update time: ").append(lastUpdateTime).toString();

            // setLocationChangedListener must have been called before updates arrive.
            locationChangedListener.onLocationChanged(lastLocation);
        }
    }

    protected void buildSettingsRequest()
    {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        settingsRequest = builder.build();
    }

    protected void checkLocationSettings2()
    {
        SettingsClient client = LocationServices.getSettingsClient(context);
        client.checkLocationSettings(settingsRequest)
                .addOnSuccessListener(new OnSuccessListener<LocationSettingsResponse>()
                {
                    @Override
                    public void onSuccess(LocationSettingsResponse locationSettingsResponse)
                    {
                    }
                })
                .addOnFailureListener(new OnFailureListener()
                {
                    @Override
                    public void onFailure(@NonNull Exception e)
                    {
                        if (e instanceof ResolvableApiException)
                        {
                            e.getLocalizedMessage();
                            // Location settings are not satisfied, attempt to resolve them through the activity
                            ResolvableApiException rae = (ResolvableApiException) e;
                            // The resolution prompt can only be shown from an Activity; with any
                            // other context the settings stay unresolved. Request code 1 comes
                            // back in that activity's onActivityResult.
                            if (context instanceof Activity)
                                try
                                {
                                    Activity activity = (Activity) context;

                                    rae.startResolutionForResult(activity, 1);
                                }
                                catch (IntentSender.SendIntentException sie)
                                {
                                }
                        }
                    }
                });
    }

    protected void createLocationRequest()
    {
        // Updates are wanted every 5000 ms but accepted as often as every 2500 ms.
        locationRequest = LocationRequest.create().setWaitForAccurateLocation(false);
        locationRequest.setInterval(5000L);
        locationRequest.setFastestInterval(2500L);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    public void setLocationChangedListener(LocationChangedListener listener)
    {
        locationChangedListener = listener;
    }

    public void startLocationUpdates()
    {
        // A second start while already requesting returns without registering again.
        if (isRequesting) return;

        // Returns only when neither permission is granted (0 is PERMISSION_GRANTED), so coarse
        // access alone is enough.
        if ((ContextCompat.checkSelfPermission(this.context, "android.permission.ACCESS_FINE_LOCATION") != 0) &&
                (ContextCompat.checkSelfPermission(this.context, "android.permission.ACCESS_COARSE_LOCATION") != 0))
            return;

        // Results are delivered on the main thread.
        fusedClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
        isRequesting = true;
    }

    public void stopLocationUpdates()
    {
        try
        {
            // The checks let stop be called before initialize without failing.
            if ((this.fusedClient != null ) && (this.locationCallback != null))
                fusedClient.removeLocationUpdates(this.locationCallback);
        }
        catch (Exception e)
        {
            e.getMessage();
        }

        // Cleared even if removal threw, so a later start registers again.
        isRequesting = false;
    }
}
