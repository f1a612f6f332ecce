/*
 * Drives a Google Map and its fused location client and reports map events upward as numbered
 * results through resultSuccess. addOverlay must run first: it checks Play services, stores the
 * config and builds the location client and request that onMapReady and startLocationUpdates read.
 * When the map is ready, onMapReady registers this object for camera, marker, click and
 * info-window events, positions the camera and may start location updates. Each time the camera
 * stops, a worker thread reverse-geocodes the center and writes the address fields and selected
 * coordinates under the instance lock; getLocationInfo and searchPois read them under the same
 * lock.
 */
package unnamed;

import android.Manifest;
import android.animation.FloatEvaluator;
import android.animation.IntEvaluator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.map.bean.LocationInfo;
import com.calverex.smart.map.bean.ThingLatLonAddress;
import com.calverex.smart.map.bean.ThingLatLonPoint;
import com.calverex.smart.map.bean.ThingMapAddress;
import com.calverex.smart.map.google.R;
import com.calverex.smart.map.google.bean.GoogleMapThingMapMarker;
import com.calverex.smart.map.google.bean.GoogleMapThingMapPolygon;
import com.calverex.smart.map.google.bean.GoogleMapThingMapPolyline;
import com.calverex.smart.map.google.bean.GoogleThingMapCircle;
import com.calverex.smart.map.google.bean.LocationPoi;
import com.calverex.smart.map.inter.IThingMapCircle;
import com.calverex.smart.map.inter.IThingMapMarker;
import com.calverex.smart.map.inter.IThingMapPolygon;
import com.calverex.smart.map.inter.IThingMapPolyline;
import com.calverex.smart.map.inter.IThingMovingMarker;
import com.calverex.smart.map.mvp.model.IMapModel;
import com.calverex.smart.map.mvp.view.IInfoWindowView;
import com.calverex.smart.sdk.ThingBaseSdk;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Base map model that serves as the map's own ready, camera, marker, click and info-window
 * listener, so every map event arrives at one of its overrides.
 */
public abstract class BaseGoogleMapModel<V> extends BaseModel implements IMapModel<V>, OnMapReadyCallback,GoogleMap.OnCameraIdleListener,GoogleMap.OnCameraMoveListener
        ,GoogleMap.OnMarkerClickListener,GoogleMap.OnMapClickListener,GoogleMap.OnMapLoadedCallback, GoogleMap.OnInfoWindowClickListener {
    private static final String TAG="BaseGoogleMapModel";

    /**
     * A value of (0,0) means no start point; onMapReady only uses it when both coordinates are
     * non-zero, and addOverlay overwrites it from the config.
     */
    private LatLng centerLatLng=new LatLng(0.0,0.0);
    private FusedLocationProviderClient locationClient;
    private LocationRequest locationRequest;
    private LocationUpdateCallback locationCallback;
    private GoogleMap googleMap;

    private String country="";
    private String countryCode="";
    private String province="";
    private String city="";
    private String address="";

    /**
     * Last chosen point: the first non-zero location fix, the config center, or the target of the
     * last successful reverse geocode. searchPois treats 0.0 as unset.
     */
    private double selectedLat;
    private double selectedLng;
    /**
     * Radius derived from the camera zoom by updateZoomFromCamera, in the range 100 to 1000 while
     * zoom stays inside the preferences set by moveToSavedLocation.
     */
    private int geoFenceRadius;
    /**
     * Most recent fix from any location callback, including ones after the first. onMapClick and
     * moveToLastLocation read it.
     */
    private Location lastLocation;
    private LocationInfo locationInfo;

    private Geocoder geocoder;
    /**
     * Set once the camera has been centered on a start point, so later fixes report their position
     * but do not move the camera. requestMyLocation clears it to allow one more recenter.
     */
    private boolean locationReceived=false;
    /**
     * Read with null checks throughout, because addOverlay stores whatever config it is given,
     * null included.
     */
    private MapInitConfig mapSettings=MapInitConfig.defaultConfig();

    /**
     * Keyed by the Google marker id so click callbacks can map a Marker back to its wrapper.
     * Insertion order is kept; iteration has to hold the map's own lock, as refreshMap and
     * getMarkers do.
     */
    private final Map<String, IThingMapMarker> markers= Collections.synchronizedMap(new LinkedHashMap<String, IThingMapMarker>());
    private boolean myLocationEnabled = true;
    private float defaultZoom = 17.0f;
    /**
     * Reused by updateZoomFromCamera; IntEvaluator truncates its interpolated result to an int.
     */
    private final IntEvaluator zoomEvaluator = new IntEvaluator();

    public BaseGoogleMapModel(Context context, SafeHandler mHandler) {
        super(context, mHandler);
    }

    /**
     * Wires the map in a fixed order: permissions and UI, the initial camera, listeners, the
     * saved-location move, then location updates and styling.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        L.i(TAG,"onMapReady");
        this.googleMap = googleMap;

        final int fineLocationPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION);
        final int coarseLocationPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The my-location layer is turned on only when both fine and coarse permission are
        // granted; otherwise the layer setting is not touched.
        boolean locationPermissionGranted =
                (fineLocationPermission == PackageManager.PERMISSION_GRANTED)
                        && (coarseLocationPermission == PackageManager.PERMISSION_GRANTED);
        if (locationPermissionGranted) {
            this.googleMap.setMyLocationEnabled(myLocationEnabled);
            final UiSettings uiSettings = this.googleMap.getUiSettings();
            // The built-in button is hidden; recentering goes through requestMyLocation instead.
            uiSettings.setMyLocationButtonEnabled(false);
        }
        if(mapSettings!=null){
            this.googleMap.getUiSettings().setTiltGesturesEnabled(mapSettings.tiltGesturesEnabled);
        }
        // A configured non-zero center wins over the first location fix: the camera jumps there,
        // and locationReceived is set so the first fix does not move it again.
        if (!locationReceived && centerLatLng.latitude != 0.0 && centerLatLng.longitude != 0.0) {
            float zoom = computeInitialZoom();
            this.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(centerLatLng, zoom));
            locationReceived = true;
            selectedLat = centerLatLng.latitude;
            selectedLng = centerLatLng.longitude;
        } else {
            // With no usable center only the zoom is applied, leaving the target where it is until
            // a location fix arrives.
            setZoomLevel(defaultZoom,false);
        }
        this.googleMap.setOnCameraIdleListener(this);
        this.googleMap.setOnCameraMoveListener(this);
        // Runs after the initial move, so a saved LocationInfo animates over whatever position was
        // just set.
        moveToSavedLocation();
        this.googleMap.setOnMapLoadedCallback(this);
        this.googleMap.setOnMarkerClickListener(this);
        this.googleMap.setOnMapClickListener(this);
        this.googleMap.setOnInfoWindowClickListener(this);
        if(mapSettings != null && mapSettings.shouldRequestLocation()) {
            startLocationUpdates();
        }
        if (mapSettings != null && mapSettings.useCustomStyle) {
            this.googleMap.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(
                            this.mContext, R.raw.a));
        }

    }
    /**
     * With a LocationInfo the config zoom is ignored and zoom is interpolated linearly from the
     * geofence radius, for example 100 gives fraction 0 and zoom 17.626314, 550 gives 0.5 and
     * 15.9722355, and 1000 gives 1 and 14.318157. The fraction is not clamped, so radii outside
     * 100 to 1000 extrapolate past those ends.
     */
    private float computeInitialZoom() {
        float base = 17.0f;
        if (mapSettings != null) {
            base = mapSettings.zoom;
        }
        if (locationInfo != null) {
            // larger geofence radius -> smaller zoom
            float fraction = (locationInfo.getGeoFenceRadius() - 100.0f) / 900.0f;
            Float m = new FloatEvaluator().evaluate(fraction, Float.valueOf(17.626314f), Float.valueOf(14.318157f));
            return m;
        }
        return base;
    }
    private void moveToSavedLocation() {
        if (locationInfo != null) {

            centerLatLng = new LatLng(locationInfo.getLat(), locationInfo.getLng());
            float zoom = computeInitialZoom();
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(centerLatLng, zoom));
            // These preferences use the same two ends as the radius mapping, so the fraction in
            // updateZoomFromCamera stays between 0 and 1 and the radius between 100 and 1000.
            googleMap.setMinZoomPreference(14.318157f);
            googleMap.setMaxZoomPreference(17.626314f);
        }
    }

    /**
     * Reports ready unconditionally, even before onMapReady has stored the map.
     */
    @Override
    public boolean isReady() {
        return true;
    }
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Posts code 11 with the wrapper registered by addMarker2; for a marker not added that way
        // the lookup yields null. Returning true stops the map's default click handling, so the
        // info window is toggled by hand below.
        resultSuccess(11, markers.get(marker.getId()));
        toggleInfoWindow(marker);
        return true;//事件已被处理
    }

    private void toggleInfoWindow(Marker marker) {
        // Markers without a title never show an info window, so the toggle is skipped for them.
        if (!TextUtils.isEmpty(marker.getTitle())) {
            if (marker.isInfoWindowShown()) {
                marker.hideInfoWindow();
            } else {
                marker.showInfoWindow();
            }
        }
    }
    @Override
    public void onMapLoaded() {
        resultSuccess(3,"");
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Posts code 12 with the tapped point and current zoom, plus the accuracy of the last fix
        // when one exists.
        MapLocation mapLocation=new MapLocation().withLatitude(latLng.latitude).withLongitude(latLng.longitude).withZoom(googleMap.getCameraPosition().zoom);
        Location location = lastLocation;
        if (location != null) {
            mapLocation.withAccuracy(location.getAccuracy());
        }
        resultSuccess(12,mapLocation);
    }

    @Override
    public void onInfoWindowClick(@NonNull Marker marker) {
        // Posts code 15 with the registered wrapper, or null for an unregistered marker.
        resultSuccess(15, markers.get(marker.getId()));
    }

    /**
     * Receives fused location batches; every location in a batch updates lastLocation and posts
     * code 9, and only the first non-zero one recenters the camera.
     */
    private class LocationUpdateCallback extends LocationCallback {
        @Override
        public void onLocationResult(@NonNull LocationResult locationResult) {
            for (Location location : locationResult.getLocations()) {
                lastLocation = location;
                // Latitude or longitude of exactly 0.0 is treated as no fix and never recenters
                // the camera.
                if (!locationReceived && location != null && location.getLatitude() != 0.0 && location.getLongitude() != 0.0) {
                    locationReceived = true;
                    centerLatLng=new LatLng(location.getLatitude(),location.getLongitude());
                    selectedLat=centerLatLng.latitude;
                    selectedLng=centerLatLng.longitude;
                    moveToLastLocation();
                }
                if(lastLocation!=null){
                    MapLocation mapLocation=new MapLocation().withLatitude(lastLocation.getLatitude()).withLongitude(lastLocation.getLongitude()).withAccuracy(lastLocation.getAccuracy());
                    // Zoom is attached only when the map exists, since fixes can arrive before
                    // onMapReady.
                    if(googleMap!=null&&googleMap.getCameraPosition()!=null){
                        mapLocation.withZoom(googleMap.getCameraPosition().zoom);
                    }
                    resultSuccess(9,mapLocation);
                }
            }
        }
    }

    private void moveToLastLocation() {
        // Needs a fix; with none this does nothing and leaves locationReceived unchanged.
        if (lastLocation == null) return;
        if (googleMap == null) {
            // No map yet, so the flag is cleared again and a later fix will retry the recenter.
            locationReceived = false;
            return;
        }
        // Uses defaultZoom with tilt and bearing reset to 0.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(
                new CameraPosition(
                        new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()),
                        defaultZoom,
                        0.0f, 0.0f));
        // Animates by default; a config with animateToLocation false jumps instead.
        boolean pan = true;
        if (mapSettings != null) {
            pan = mapSettings.animateToLocation;
        }
        if (pan) {
            googleMap.animateCamera(cameraUpdate);
        } else {
            googleMap.moveCamera(cameraUpdate);
        }
    }

    /**
     * Reports the idle camera target at once, then reverse-geocodes it off the calling thread and
     * posts the address results when that finishes.
     */
    private void handleOnCameraIdle(){
        L.i(TAG,"onCameraIdle");
        if (googleMap == null) {
            return;
        }
        CameraPosition cameraPos=null;
        // Failures reading the camera position are logged and end the method through the null
        // check below.
        try{
            cameraPos = googleMap.getCameraPosition();
        }catch (Exception e){
            L.e(TAG,"onCameraIdle getCameraPosition exception: " + e.getLocalizedMessage());
        }
        if (cameraPos == null) {
            return;
        }
        // The geofence radius is derived from zoom only when a saved LocationInfo exists.
        if (locationInfo != null) {
            updateZoomFromCamera(cameraPos);
        }

        LatLng target = cameraPos.target;

        // Code 10 goes out before geocoding, so listeners get the position without waiting on the
        // geocoder.
        resultSuccess(10,new MapLocation().withLatitude(target.latitude).withLongitude(target.longitude).withZoom(cameraPos.zoom));

        // The Geocoder is created lazily on first idle and reused by later geocoding tasks.
        if (geocoder == null) {
            geocoder = new Geocoder(mContext);
        }
        // Geocoder.getFromLocation blocks on I/O, so it runs on the shared executor; results from
        // overlapping tasks may finish in any order.
        ThreadPools.executor().execute(new Runnable() {
            public void run() {
                String detailedAddress = "";
                String featureName = "";
                boolean isSuccess = false;
                try {
                    detailedAddress="";
                    featureName="";
                    L.i(TAG,"onCameraIdle startRequest");
                    List<Address> addressList=geocoder.getFromLocation(target.latitude, target.longitude, 1);
                    // The address fields are written under the instance lock so getLocationInfo
                    // and searchPois never read a half-built address.
                    synchronized (BaseGoogleMapModel.this) {
                    if(addressList!=null&&addressList.size()>0){
                        Address geoAddress=addressList.get(0);
                        countryCode=geoAddress.getCountryCode();
                        country=geoAddress.getCountryName();
                        province=geoAddress.getAdminArea();
                        city=geoAddress.getLocality();
                        String subCity = geoAddress.getSubLocality();
                        String thoroughfare = geoAddress.getThoroughfare();
                        String subThoroughfare = geoAddress.getSubThoroughfare();
                        featureName=geoAddress.getFeatureName();
                        if (featureName == null) {
                            featureName = "";
                        }
                        // detailedAddress is the first address line when the Address has one,
                        // otherwise the feature name, and falls back to "" for nulls.
                        detailedAddress = featureName;
                        int addressLineSize = geoAddress.getMaxAddressLineIndex();
                        if (addressLineSize >= 0) {
                            String firstLine = geoAddress.getAddressLine(0);
                            if (firstLine == null) {
                                firstLine = "";
                            }
                            detailedAddress = firstLine;
                        }
                        // Builds a short address from the finest parts, each ending in a space,
                        // and removes coarser names once finer ones are added. With province P,
                        // sub-admin S, city C, sub-city D, thoroughfare T, sub-thoroughfare N and
                        // feature F it goes "P ", "S ", "S C ", "S D ", "D T ", "T N ", "T N F ".
                        // replaceAll removes every occurrence of "name " in the string, not just
                        // the first.
                        address="";
                        if (TextUtils.isEmpty(province)) {
                            province = "";
                        } else {
                            address += (province+" ");
                        }
                        String subAdminArea = geoAddress.getSubAdminArea();
                        if (TextUtils.isEmpty(subAdminArea)) {
                            subAdminArea = "";
                        } else {
                            if(!address.contains(subAdminArea)){
                                address += (subAdminArea+" ");
                                if (!TextUtils.isEmpty(province)) {
                                    // replaceAll reads its first argument as a regex, so each
                                    // name is quoted to match it literally.
                                    address = address.replaceAll(Pattern.quote(province) + " ", "");
                                }
                            }
                        }
                        if (TextUtils.isEmpty(city)) {
                            city = "";
                        } else {
                            address += (city+" ");
                        }
                        if (TextUtils.isEmpty(subCity)) {
                            subCity = "";
                        } else {
                            if(!address.contains(subCity)){
                                address += (subCity+" ");
                                if (!TextUtils.isEmpty(city)) {
                                    address = address.replaceAll(Pattern.quote(city) + " ", "");
                                }
                            }

                        }

                        if(!TextUtils.isEmpty(thoroughfare)) {
                            address += (thoroughfare+" ");
                            if (!TextUtils.isEmpty(province)) {
                                address = address.replaceAll(Pattern.quote(province) + " ", "");
                            }
                            if (!TextUtils.isEmpty(subAdminArea)) {
                                address = address.replaceAll(Pattern.quote(subAdminArea) + " ", "");
                            }
                        }
                        if(!TextUtils.isEmpty(subThoroughfare) ) {
                            if(!address.contains(subThoroughfare)){
                                address += (subThoroughfare+" ");
                                if (!TextUtils.isEmpty(city)) {
                                    address = address.replaceAll(Pattern.quote(city) + " ", "");
                                }
                                if (!TextUtils.isEmpty(subCity)) {
                                    address = address.replaceAll(Pattern.quote(subCity)+" ", "");
                                }

                            }
                        }
                        if (!TextUtils.isEmpty(featureName)) {
                            if(!address.contains(featureName)){
                                address += (featureName+" ");
                                if (!TextUtils.isEmpty(province)) {
                                    address = address.replaceAll(Pattern.quote(province) + " ", "");
                                }
                                if (!TextUtils.isEmpty(subAdminArea)) {
                                    address = address.replaceAll(Pattern.quote(subAdminArea)+ " ", "");
                                }
                            }

                        }
                        // Selected coordinates move only when the geocoder returned an address; an
                        // empty result leaves them and the address fields as they were.
                        selectedLat=target.latitude;
                        selectedLng=target.longitude;
                    }
                    }
                    // Set even when the geocoder returned no address, so code 7 reports that the
                    // lookup ran without an exception rather than that an address was found.
                    isSuccess=true;

                } catch (IOException e) {
                    // On a geocoder I/O failure the short address is cleared, while country, city
                    // and the other fields keep their previous values.
                    e.printStackTrace();
                    synchronized (BaseGoogleMapModel.this) {
                        address = "";
                    }
                    L.e(TAG,"onCameraIdle getFromLocation exception: " + e.getLocalizedMessage());
                } catch (PatternSyntaxException e) {
                    e.printStackTrace();
                    synchronized (BaseGoogleMapModel.this) {
                        address = "";
                    }
                    L.e(TAG,"onCameraIdle  error="+e.getMessage());
                }
                synchronized (BaseGoogleMapModel.this) {
                    L.i(TAG,"onCameraIdle  mAddress.length="+(address.length()+",detailedAddress.length="+detailedAddress.length()+",featureName="+featureName.length()));
                }
                // Codes 1, 6 and 13 each carry the same detailed address, code 7 the success flag;
                // they are posted outside the lock.
                resultSuccess(1, detailedAddress);
                resultSuccess(6,detailedAddress);
                resultSuccess(7,isSuccess);
                resultSuccess(13, detailedAddress);
                String resultCountryCode;
                synchronized (BaseGoogleMapModel.this) {
                    // A null country code from the geocoder is stored as "" so ThingMapAddress
                    // never receives null.
                    if(countryCode==null){
                        countryCode="";
                    }
                    resultCountryCode = countryCode;
                }
                resultSuccess(14, new ThingMapAddress(detailedAddress,featureName,resultCountryCode));

            }
        });
    }

    @Override
    public void onCameraIdle() {
        handleOnCameraIdle();
    }

    /**
     * Inverse of computeInitialZoom: f runs from 0 at zoom 14.318157 to 1 at 17.626314, and the
     * radius is truncated 1000 - 900 * f, so zoom 15.9722355 gives f 0.5 and radius 550. The
     * result is stored and posted as code 5.
     */
    private void updateZoomFromCamera(CameraPosition cameraPosition) {
        int minRadius = 100;
        int maxRadius = 1000;
        float f = (cameraPosition.zoom - 14.318157f) / 3.308157f;
        int multiply = zoomEvaluator.evaluate(f,maxRadius, minRadius);
        geoFenceRadius = multiply;
        resultSuccess(5, multiply);
    }

    @Override
    public void onCameraMove() {
        // Posts code 2 on every camera move, with an empty payload.
        resultSuccess(2,"");
    }
    @Override
    @CallSuper
    public void onCreate(Bundle paramBundle) {

    }

    @Override
    @CallSuper
    public void onResume() {

    }
    @Override
    @CallSuper
    public void onPause() {
        // Stops updates but keeps client, request and callback, so a later startLocationUpdates
        // can register the same callback again.
        if(locationClient!=null&&locationCallback!=null){
            locationClient.removeLocationUpdates(locationCallback);
        }
    }
    @Override
    @CallSuper
    public void onDestroy() {
        // Dropping the client makes any later startLocationUpdates a no-op until addOverlay builds
        // a new one.
        if(locationClient!=null){
            locationClient=null;
            locationRequest=null;
            locationCallback=null;
        }
        // Only the registry is cleared here; the markers on the map are not removed, unlike in
        // refreshMap.
        markers.clear();
    }

    @Override
    @CallSuper
    public void onLowMemory() {

    }
    @Override
    @CallSuper
    public void onSaveInstanceState(Bundle paramBundle) {

    }


    /**
     * Circle, polygon and polyline creation are delegated to wrapper classes with the stored map;
     * these shapes are not kept in the marker registry.
     */
    @Override
    public IThingMapCircle addCircle(CircleOptions circleOptions) {
        return GoogleThingMapCircle.initCircle(googleMap, circleOptions);
    }

    @Override
    public IThingMapPolygon addPolygon(PolygonOptions polygonOptions) {
        return GoogleMapThingMapPolygon.initPolygon(googleMap, polygonOptions);
    }

    @Override
    public IThingMapPolyline addPolyline(PolylineOptions polylineOptions) {
        return new GoogleMapThingMapPolyline().initPolyline(googleMap, polylineOptions);
    }
    @Override
    public IThingMapMarker findMarker(String s) {
        return markers.get(s);
    }

    @Override
    public double calculateDistance(@NonNull ThingLatLonPoint thingLatLonPoint1,
                                    @NonNull ThingLatLonPoint thingLatLonPoint2) {
        // Copies the points into LatLng and returns the distance computed by
        // GeoUtils.distanceBetween.
        LatLng latLng1 = new LatLng(thingLatLonPoint1.latitude, thingLatLonPoint1.longitude);
        LatLng latLng2 = new LatLng(thingLatLonPoint2.latitude, thingLatLonPoint2.longitude);
        return GeoUtils.distanceBetween(latLng1, latLng2);
    }

    /**
     * Must run before onMapReady. Returns false without storing the config when Play services are
     * unavailable, in which case no location client exists and location updates never start.
     */
    @Override
    public boolean addOverlay(MapInitConfig config) {
        if (!checkPlayServices(mContext)) {
            return false;
        }
        // Stored before the null check, so a null config clears mapSettings and keeps the current
        // defaults for zoom, center and my-location.
        this.mapSettings = config;
        if (config != null) {
            myLocationEnabled = config.showMyLocation;
            defaultZoom = config.zoom;
            this.centerLatLng=new LatLng(config.latitude,config.longitude);
        }
        // Construct a FusedLocationProviderClient.
        locationClient = LocationServices.getFusedLocationProviderClient(ThingBaseSdk.getApplication());
        // Create the location request to start receiving updates
        locationRequest = LocationRequest.create();
        // Updates are requested about every 10 seconds, accepted as often as every 5, at high
        // accuracy.
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        return true;

    }
    @Override
    public synchronized LocationInfo getLocationInfo() {
        LocationInfo info = new LocationInfo();
        info.setCountry(this.country);
        info.setCity(this.city);
        info.setAddress(this.address);
        info.setProvince(this.province);
        info.setLng(this.selectedLng);
        info.setLat(this.selectedLat);
        info.setGeoFenceRadius(geoFenceRadius);
        return info;
    }

    @Override
    public void setAddressKeyword(String text) {
        // An empty keyword posts an empty code 8 list at once instead of searching.
        if(TextUtils.isEmpty(text)){
            resultSuccess(8,new ArrayList<ThingLatLonAddress>());
        }else {
            searchPois(text);
        }

    }

    private void searchPois(String address) {
        String regionStr="";
        String searchCountryCode;
        synchronized (this) {
            // The region hint is "longitude,latitude", for example 120.5 and 30.2 give
            // "120.5,30.2"; it stays "" while either coordinate is 0.0.
            if (this.selectedLng != 0.0D && this.selectedLat != 0.0D) {
                regionStr = this.selectedLng + "," + this.selectedLat;
            }
            searchCountryCode = this.countryCode;
        }
        // The lookup is done by GeocodingBusiness and both callbacks post code 8.
        new GeocodingBusiness().searchAddress(address, regionStr, searchCountryCode, new Business.ResultListener<ArrayList<LocationPoi>>() {
            // Failures post an empty result list, so a listener waiting on code 8 still gets a callback.
            public void onFailure(BusinessResponse bizResponse, ArrayList<LocationPoi> responseObject, String apiName) {
                resultSuccess(8,new ArrayList<ThingLatLonAddress>());
            }

            public void onSuccess(BusinessResponse bizResponse, ArrayList<LocationPoi> responseObject, String apiName) {
                final ArrayList<ThingLatLonAddress> thingLatLonAddressList = new ArrayList<>();
                for (LocationPoi locationPoi : responseObject) {
                    final ThingLatLonAddress latLonAddress = new ThingLatLonAddress();
                    // Entries missing either the location or the short name are dropped rather
                    // than posted with blank fields.
                    if(TextUtils.isEmpty(locationPoi.getLocation())||TextUtils.isEmpty(locationPoi.getShortPlaceName())){
                        continue;
                    }
                    try {
                        // location is "longitude,latitude"
                        String[] location = locationPoi.getLocation().split(",");
                        // Index 1 is latitude and 0 longitude; an entry with fewer than two parts
                        // or a non-numeric part throws and is skipped, so the list only holds
                        // fully parsed points.
                        latLonAddress.setLatitude(Double.valueOf(location[1]));
                        latLonAddress.setLongitude(Double.valueOf(location[0]));
                        latLonAddress.setAddress(locationPoi.getShortPlaceName());
                        latLonAddress.setSubAddress(locationPoi.getPlaceName());
                        thingLatLonAddressList.add(latLonAddress);
                    } catch (Exception e) {
                        e.getMessage();
                    }

                }
                resultSuccess(8,thingLatLonAddressList);
            }
        });
    }
    @Override
    public IThingMapMarker addMarker2(MarkerOptions options) {
        // Each marker is registered under its map id so click and info-window callbacks can find
        // it.
        GoogleMapThingMapMarker marker = new GoogleMapThingMapMarker().addMarker(this.googleMap, options);
        markers.put(marker.getId(), marker);
        return marker;
    }
    @Override
    public IThingMovingMarker addMovingMarker(MovingMarkerOptions options) {
        // Creation is handed to MovingMarkerFactory with this model; the result is not added to
        // the marker registry.
        return MovingMarkerFactory.create(this, options);
    }

    @Override
    public void refreshMap() {
        // Removes from the map each registered marker not already removed, then empties the
        // registry. The loop holds the map's lock because iterating a synchronized map's key set
        // needs it.
        Set<String> markerViewSet = markers.keySet();
        synchronized (markers) {
            Iterator<String> iterator = markerViewSet.iterator();
            while (iterator.hasNext()) {
                String markerId = iterator.next();
                IThingMapMarker marker = markers.get(markerId);
                if (marker == null) {
                    continue;
                }
                if (!marker.isRemoved()) {
                    marker.remove();
                }
            }
        }
        // Clearing after the loop leaves the registry empty even for entries that were null or
        // already removed.
        markers.clear();
    }

    @Override
    public void moveCamera(MapLocation mapLocation, boolean animation) {
        // Only the target changes; zoom, tilt and bearing stay as they are.
        LatLng target = new LatLng(mapLocation.latitude, mapLocation.longitude);
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(target);
        if (animation) {
            googleMap.animateCamera(cameraUpdate);
        } else {
            googleMap.moveCamera(cameraUpdate);
        }
    }

    @Override
    public void setZoomLevel(float zoom, boolean animation) {
        // Changes zoom only, keeping the current target.
        CameraUpdate cameraUpdate= CameraUpdateFactory.zoomTo(zoom);

        if (animation) {
            googleMap.animateCamera(cameraUpdate);
        } else {
            googleMap.moveCamera(cameraUpdate);
        }

    }

    @Override
    public void moveToAddress(ThingLatLonAddress latLonAddress) {
        if (latLonAddress == null) {
            return;
        }
        if (googleMap == null) {
            return;
        }
        double longitude = latLonAddress.getLongitude();
        double latitude = latLonAddress.getLatitude();
        // A point with either coordinate exactly 0.0 is ignored, matching the other checks that
        // treat 0.0 as unset.
        if (longitude != 0.0 && latitude != 0.0) {
            moveCamera(new MapLocation().withLatitude(latitude).withLongitude(longitude), true);
        }
    }

    @Override
    public void requestMyLocation() {
        // Jumps to the last known fix first, then clears the flag so the next fix from the
        // restarted updates recenters the camera once more.
        moveToLastLocation();
        locationReceived = false;
        startLocationUpdates();
    }

    @Override
    @Nullable
    public ThingLatLonPoint convertToLatLonPoint(@NonNull Point screenPosition) {
        // Returns null before the map is ready, when the projection throws, or when it gives no
        // point.
        if (googleMap != null) {
            try {
                LatLng point = googleMap.getProjection().fromScreenLocation(screenPosition);
                if (point != null)
                    return new ThingLatLonPoint(point.latitude, point.longitude);
            } catch (Exception e) {

            }
        }
        return null;
    }
    @Override
    public List<IThingMapMarker> getMarkers() {
        // Prunes null and removed entries from the registry under its lock, then returns a copy,
        // so callers cannot change the registry through the list.
        Set<String> markerViewSet = markers.keySet();
        synchronized (markers) {
            Iterator<String> iterator = markerViewSet.iterator();
            while (iterator.hasNext()) {
                String markerId = iterator.next();
                IThingMapMarker marker = markers.get(markerId);
                if (marker == null || marker.isRemoved()) {
                    iterator.remove();
                }
            }
        }
        return new ArrayList<>(markers.values());
    }

    @Override
    public void setInfoWindowView(IInfoWindowView infoWindowView) {
        // The adapter receives this model along with the caller's view; the map must already be
        // ready here.
        googleMap.setInfoWindowAdapter(new MapInfoWindowAdapter(infoWindowView,this));
    }
    private void startLocationUpdates() {
        // The callback is created once and reused, so repeated calls register the same object with
        // the client.
        if (locationCallback == null) {
            locationCallback = new LocationUpdateCallback();
        }
        if (locationClient != null && locationRequest != null) {
            // Returns only when both permissions are denied; with either one granted the request
            // goes ahead.
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                L.e(getClass().getSimpleName(), "android.permission.ACCESS_FINE_LOCATION is denied");
                return;
            }
            // Callbacks are delivered on the handler's looper, so LocationUpdateCallback runs on
            // that thread.
            locationClient.requestLocationUpdates(locationRequest,
                    locationCallback,
                    mHandler.getLooper());
        }
    }
    /**
     * Returns true only when Play services report success. Otherwise, for an error the user can
     * resolve, it shows the platform dialog, which needs the context to be an Activity, and leaves
     * that Activity through ActivityNavigator when the dialog is dismissed.
     */
    private boolean checkPlayServices(Context context) {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(context);
        boolean isSupport = result == ConnectionResult.SUCCESS;
        L.i(TAG, "initGoogleApiAvailable  resultCode=" + result + ",googleServiceIsSupport=" + isSupport);
        if (result != ConnectionResult.SUCCESS) {
            L.i(TAG, "initGoogleApiAvailable  isUserResolvableError=" + googleAPI.isUserResolvableError(result));
            if (googleAPI.isUserResolvableError(result)) {
                final Dialog dialog =
                        googleAPI.getErrorDialog(
                                ((Activity) context),
                                result, 2404);
                if (dialog != null) {
                    dialog.show();
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            Activity activity = (Activity) context;
                            ActivityNavigator.back(activity, 1);
                        }
                    });
                }
            }
            return false;
        }
        return true;
    }

}
