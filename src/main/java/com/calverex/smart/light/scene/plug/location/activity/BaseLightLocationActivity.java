/*
 * Lazily builds one Hilt activity component manager, hands out its component, and wraps the
 * default view model factory so Hilt view models are created with the intent's extras. onCreate
 * takes the saved state handle holder from that manager, but only under a Hilt application, and
 * fills its extras when invalid. onDestroy then clears that holder.
 */
package com.calverex.smart.light.scene.plug.location.activity;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import unnamed.BaseActivity;

/**
 * Base of the light scene's location pages (the city choice): a plain page that hosts Hilt's activity
 * component, so its Hilt fragments and view models get theirs (the page itself has nothing to inject).
 */
public abstract class BaseLightLocationActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private SavedStateHandleHolder lifecycleHelper;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory serves its own view models and delegates the rest to the
        // inherited factory; the intent extras go in as well.
        return com.example.smarthome.HiltViewModelExtras.wrap(this, getIntent().getExtras(),
                DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory()));
    }

    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Under any other application the holder stays null, which onDestroy checks.
        if (getApplication() instanceof GeneratedComponentManager) {
            lifecycleHelper = componentManager().getSavedStateHandleHolder();
            if (lifecycleHelper.isInvalid()) {
                // An invalid holder takes this activity's default creation extras before any view
                // model reads saved state.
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
        // Double-checked locking on the volatile field yields a single manager even with
        // concurrent first callers.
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
