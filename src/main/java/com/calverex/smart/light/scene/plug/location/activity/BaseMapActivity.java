// Base of the light scene's map page: the app's map page (unnamed.MapBaseActivity: the point's coordinates;
// "my location" is the phone's last known position) that starts at the page's MapInitConfig, tells the page
// where the map settled, and hosts Hilt's activity component for the page's view model.
package com.calverex.smart.light.scene.plug.location.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import unnamed.MapBaseActivity;
import unnamed.MapInitConfig;
import unnamed.MapLocation;

public abstract class BaseMapActivity extends MapBaseActivity implements GeneratedComponentManagerHolder {
    /** Where the page lays its own views over the map. */
    protected ViewGroup mContentLayout;
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private SavedStateHandleHolder lifecycleHelper;

    /** Whether the map starts at my location. */
    public boolean isAutoPositioning() {
        return false;
    }

    public MapInitConfig getMapInitConfig() {
        return MapInitConfig.defaultMapInitConfig();
    }

    /** The map's camera settled on a place (after a move or a relocation). */
    public void onCameraChangeFinish(@Nullable MapLocation location) {
    }

    /** Moves the map to my location. */
    public void relocate() {
        startAutoPositioning();
    }

    @Override
    public boolean needsAutoPositioning() {
        return isAutoPositioning();
    }

    @Override
    public void mapViewReady() {
        MapInitConfig config = getMapInitConfig();
        if (config.autoLocate) {
            relocate();
        } else {
            mapPresenter.updateLocation(point(config.latitude, config.longitude));
        }
    }

    @Override
    public void showLocation(double lat, double lng) {
        super.showLocation(lat, lng);
        onCameraChangeFinish(new MapLocation().withLatitude(lat).withLongitude(lng));
    }

    private static com.calverex.smart.map.bean.ThingLatLonAddress point(double lat, double lng) {
        com.calverex.smart.map.bean.ThingLatLonAddress point = new com.calverex.smart.map.bean.ThingLatLonAddress();
        point.setLatitude(lat);
        point.setLongitude(lng);
        return point;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return com.example.smarthome.HiltViewModelExtras.wrap(this, getIntent().getExtras(),
                DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory()));
    }

    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        mContentLayout = contentContainer;
        if (getApplication() instanceof GeneratedComponentManager) {
            lifecycleHelper = componentManager().getSavedStateHandleHolder();
            if (lifecycleHelper.isInvalid()) {
                lifecycleHelper.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (lifecycleHelper != null) {
            lifecycleHelper.clear();
        }
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }
}
