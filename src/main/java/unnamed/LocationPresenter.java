/*
 * openPicker and openLocationPicker open the same map page with the same request code, and
 * openLocationPicker also seeds it with the family's lat, lng and address. The page's answer goes
 * back to the activity. saveLocation then writes the picked address and position to the family's
 * home through the home SDK. view is cleared on destroy, so a save answer that arrives later
 * changes nothing on the page.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.family.bean.FamilyBean;
import com.calverex.smart.family.main.view.api.view.IMapView;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IResultCallback;

/**
 * A family's location: opens the map page (route map_location_setting, which answers with result
 * 10001 and lat, lng and address) and saves a picked address to the family.
 */
public class LocationPresenter extends BasePresenter {
    public static final int REQUEST_LOCATION = 10001;
    private static final String ROUTE_MAP = "map_location_setting";

    private final Activity activity;
    private IMapView view;

    public LocationPresenter(Activity activity, IMapView view) {
        super(activity);
        this.activity = activity;
        this.view = view;
    }

    public void openPicker() {
        Router.open(Router.buildUrl(activity, ROUTE_MAP, null, REQUEST_LOCATION));
    }

    /** Opens the map at the family's saved place, if it has one. */
    public void openLocationPicker(FamilyBean family) {
        Bundle extras = new Bundle();
        // The keys lat, lng and address are the ones the map page is opened with; lng carries the
        // family's longitude.
        extras.putDouble("lat", family.getLat());
        extras.putDouble("lng", family.getLon());
        extras.putString("address", family.getAddress());
        Router.open(Router.buildUrl(activity, ROUTE_MAP, extras, REQUEST_LOCATION));
    }

    public void saveLocation(FamilyBean family, String address, double lat, double lng) {
        // updateHome takes the longitude before the latitude, the reverse of this method's
        // parameter order; the family name is passed on as it is.
        ThingHomeSdk.newHomeInstance(family.getHomeId()).updateHome(family.getFamilyName(), lng, lat, address,
                new IResultCallback() {
                    @Override
                    public void onError(String code, String error) {
                        // On failure the SDK's error message is shown as a toast.
                        ToastUtils2.showShort(activity, error);
                    }

                    @Override
                    public void onSuccess() {
                        // view is null after onDestroy, so an answer that arrives later is
                        // dropped.
                        if (view != null) {
                            view.onAddressUpdated();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        view = null;
    }
}
