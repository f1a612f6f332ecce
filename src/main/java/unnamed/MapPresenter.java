/*
 * Keeps one LocationInfo for the page and fills it from two sources: a point set by the page or by
 * startPositioning, and name searches whose hits go back as a list. Lookups run on one worker
 * thread and post their answers to a main-thread handler. A generation counter drops
 * reverse-lookup answers for a point that has since been replaced or for a destroyed page.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.calverex.smart.map.bean.LocationInfo;
import com.calverex.smart.map.bean.ThingLatLonAddress;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The map page's presenter: the picked point (LocationInfo) and its address, found with the
 * platform geocoder off the main thread; address search by name; and the device's own position
 * for auto-positioning.
 */
public class MapPresenter {
    private final Context context;
    private final MapBaseActivity view;
    /**
     * Updates change this one instance in place, so whoever holds it sees later changes.
     */
    private final LocationInfo locationInfo = new LocationInfo();
    private final Geocoder geocoder;
    /**
     * One thread, so lookups queue and run in the order they were asked for.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * A pending reverse lookup applies its answer only while this still equals the value it
     * captured.
     */
    private volatile int generation;

    public MapPresenter(MapBaseActivity view) {
        this.view = view;
        this.context = view.getApplicationContext();
        this.geocoder = new Geocoder(context, Locale.getDefault());
    }

    public LocationInfo getLocationInfo() {
        return locationInfo;
    }

    /** Search needs a geocoder on the device. */
    public boolean isSearchDisabled() {
        return !Geocoder.isPresent();
    }

    /**
     * Moves the picked point. An address that comes with it is shown as is; otherwise the address
     * (and country, province, city) is looked up for the point. A point at 0,0 is no place yet.
     */
    public void updateLocation(ThingLatLonAddress address) {
        locationInfo.setLat(address.getLatitude());
        locationInfo.setLng(address.getLongitude());
        // The counter moves before the 0,0 check, so a move to 0,0 still cancels the previous
        // point's lookup; its coordinates are already stored.
        final int current = ++generation;
        if (address.getLatitude() == 0 && address.getLongitude() == 0) {
            return;
        }
        view.showLocation(address.getLatitude(), address.getLongitude());
        if (!TextUtils.isEmpty(address.getAddress())) {
            locationInfo.setAddress(address.getAddress());
            view.showAddress(address.getAddress());
        }
        final double lat = address.getLatitude();
        final double lng = address.getLongitude();
        // With a given address, the lookup still fills country, province and city but leaves the
        // address alone.
        final boolean keepAddress = !TextUtils.isEmpty(address.getAddress());
        worker.execute(() -> {
            List<Address> found = lookUp(() -> geocoder.getFromLocation(lat, lng, 1));
            main.post(() -> {
                // Example: picking points A then B quickly sets generation to 1, then 2. A's
                // answer comes back with current 1 and is dropped. An empty lookup changes
                // nothing.
                if (current != generation || found.isEmpty()) {
                    return;
                }
                Address place = found.get(0);
                locationInfo.setCountry(place.getCountryName());
                locationInfo.setProvince(place.getAdminArea());
                locationInfo.setCity(place.getLocality());
                if (!keepAddress) {
                    locationInfo.setAddress(line(place));
                    view.showAddress(locationInfo.getAddress());
                }
            });
        });
    }

    /** Looks places up by name; the results go to the page's address list. */
    public void searchAddress(String keyword) {
        if (TextUtils.isEmpty(keyword) || isSearchDisabled()) {
            view.showPlacesAddresses(new ArrayList<>());
            return;
        }
        worker.execute(() -> {
            // At most 10 hits; each becomes a ThingLatLonAddress with its coordinates and address
            // line.
            List<Address> found = lookUp(() -> geocoder.getFromLocationName(keyword, 10));
            List<ThingLatLonAddress> results = new ArrayList<>();
            for (Address place : found) {
                ThingLatLonAddress item = new ThingLatLonAddress();
                item.setLatitude(place.getLatitude());
                item.setLongitude(place.getLongitude());
                item.setAddress(line(place));
                results.add(item);
            }
            main.post(() -> view.showPlacesAddresses(results));
        });
    }

    /**
     * Puts the point at the device's last known position; without location permission (or with
     * no position known) the page shows its permission tip instead.
     */
    public void startPositioning() {
        // Either fine or coarse permission is enough. The tip is shown or hidden on every call to
        // match.
        boolean granted = context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        view.showNoPermissionTip(!granted);
        if (!granted) {
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        // Only enabled providers are asked, and the newest cached fix by time wins. Nothing is
        // requested fresh, so with no cached fix the point stays as it was.
        for (String provider : manager.getProviders(true)) {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null && (best == null || last.getTime() > best.getTime())) {
                best = last;
            }
        }
        if (best != null) {
            ThingLatLonAddress here = new ThingLatLonAddress();
            here.setLatitude(best.getLatitude());
            here.setLongitude(best.getLongitude());
            updateLocation(here);
        }
    }

    public void onDestroy() {
        // Bumping the counter drops any pending reverse lookup; after shutdownNow, no new lookups
        // can be queued.
        generation++;
        worker.shutdownNow();
    }

    private interface Lookup {
        List<Address> run() throws IOException;
    }

    /**
     * A null answer, an I/O failure or a bad argument such as an out-of-range latitude all become
     * an empty list, so callers handle no errors.
     */
    private static List<Address> lookUp(Lookup lookup) {
        try {
            List<Address> found = lookup.run();
            return found != null ? found : Collections.emptyList();
        } catch (IOException | IllegalArgumentException e) {
            return Collections.emptyList();
        }
    }

    private static String line(Address place) {
        // Prefers the first address line. Otherwise it joins street, locality, admin area and
        // country and skips empty parts, so a city and country alone give "Paris, France".
        if (place.getMaxAddressLineIndex() >= 0 && !TextUtils.isEmpty(place.getAddressLine(0))) {
            return place.getAddressLine(0);
        }
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{place.getThoroughfare(), place.getLocality(), place.getAdminArea(), place.getCountryName()}) {
            if (!TextUtils.isEmpty(part)) {
                if (text.length() > 0) {
                    text.append(", ");
                }
                text.append(part);
            }
        }
        return text.toString();
    }
}
