package unnamed;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calverex.smart.map.bean.ThingLatLonAddress;

import java.util.List;
import java.util.Locale;

/**
 * Base of the map pages: a toolbar over the map, with the page's own views laid over the map in
 * contentContainer, and the map presenter. The map itself is a stand-in (no map SDK here): it
 * shows the picked point's coordinates in its centre. Once the page is created the map counts as
 * ready: needsAutoPositioning is asked (pages hand their starting point to the presenter there),
 * then mapViewReady is called.
 */
public abstract class MapBaseActivity extends BaseActivity {
    protected MapPresenter mapPresenter;
    protected FrameLayout contentContainer;
    private TextView mapView;
    private boolean mapReady;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.example.smarthome.R.layout.map_base);
        contentContainer = findViewById(com.example.smarthome.R.id.map_content_container);
        mapView = findViewById(com.example.smarthome.R.id.map_standin_view);
        mapPresenter = new MapPresenter(this);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (!mapReady) {
            mapReady = true;
            needsAutoPositioning();
            mapViewReady();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapPresenter.onDestroy();
    }

    /** Whether the page starts without a point, so the device's own position should be used. */
    public abstract boolean needsAutoPositioning();

    public String getPageTag() {
        return getClass().getSimpleName();
    }

    public void startAutoPositioning() {
        mapPresenter.startPositioning();
    }

    /** Centres the map on the point. */
    public void showLocation(double lat, double lng) {
        if (mapView != null) {
            mapView.setText(String.format(Locale.US, "%.6f, %.6f", lat, lng));
        }
    }

    public void mapViewReady() {
    }

    /** The user moved the map by hand. */
    public void mapMove() {
    }

    public void nextStatus(boolean isAddingGeofence) {
    }

    public void showAddress(String address) {
    }

    public void showDetailedAddress(String detailedAddress) {
    }

    public void showNoPermissionTip(boolean isShow) {
    }

    public void showPlacesAddresses(List<ThingLatLonAddress> addresses) {
    }
}
