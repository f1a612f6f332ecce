/*
 * Stand-in for the Places SDK's client (see Places): a search asks the platform's Geocoder for up to
 * five places of that name (in the request's country when one is given), each with the id
 * "latitude,longitude"; fetching a place reads its position back from that id. The work runs on a
 * background thread; a place id that is not such a pair fails the fetch.
 */
package com.google.android.libraries.places.api.net;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class PlacesClient {
    private static final Executor WORKER = Executors.newSingleThreadExecutor();
    private final Context context;

    public PlacesClient(Context context) {
        this.context = context;
    }

    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        return Tasks.call(WORKER, () -> {
            List<AutocompletePrediction> predictions = new ArrayList<>();
            List<Address> found = new Geocoder(context).getFromLocationName(request.query, 5);
            if (found != null) {
                for (Address address : found) {
                    if (!request.country.isEmpty() && !request.country.equalsIgnoreCase(address.getCountryCode())) {
                        continue;
                    }
                    String full = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : request.query;
                    String name = address.getFeatureName() != null ? address.getFeatureName() : full;
                    predictions.add(new AutocompletePrediction(address.getLatitude() + "," + address.getLongitude(), name, full));
                }
            }
            return new FindAutocompletePredictionsResponse(predictions);
        });
    }

    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        return Tasks.call(WORKER, () -> {
            String[] parts = request.placeId.split(",");
            LatLng latLng = new LatLng(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]));
            return new FetchPlaceResponse(new Place(latLng));
        });
    }
}
