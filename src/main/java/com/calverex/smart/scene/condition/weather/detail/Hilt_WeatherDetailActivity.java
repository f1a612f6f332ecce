/*
 * Base for WeatherDetailActivity that hooks it into Hilt injection. The constructor registers a
 * context-available listener, so inject() runs once the activity has a context, and the injected
 * flag limits it to a single call. The activity component manager is built lazily under a lock. It
 * is shared by inject(), generatedComponent() and the saved-state setup: onCreate links the
 * component's SavedStateHandleHolder to this activity, and onDestroy clears it.
 */
package com.calverex.smart.scene.condition.weather.detail;

import android.content.Context;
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
import unnamed.CastUtils;

public abstract class Hilt_WeatherDetailActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    private SavedStateHandleHolder savedComponentHelper;

    private volatile ActivityComponentManager componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    Hilt_WeatherDetailActivity() {
        // Registering in the constructor puts the listener in place before the activity's context
        // becomes available, so injection cannot be missed.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener((Context context) -> {
            inject();
        });
    }

    private void initializeSavedStateHelper() {
        // Only runs when the application is a Hilt component holder; otherwise
        // savedComponentHelper stays null and onDestroy skips clearing.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedComponentHelper = componentManager().getSavedStateHandleHolder();
            if (savedComponentHelper.isInvalid()) {
                // An invalid holder is given this activity's default ViewModel creation extras
                // before anything reads it.
                savedComponentHelper.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Layers the default factory under Hilt's activity factory, then passes that together with
        // the launching intent's extras (null if the intent has none) to HiltViewModelExtras.wrap.
        return com.example.smarthome.HiltViewModelExtras.wrap(this, getIntent().getExtras(), DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory()));
    }

    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initializeSavedStateHelper();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (savedComponentHelper != null) {
            savedComponentHelper.clear();
        }
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the volatile read lets later calls skip the lock, and the second
        // null check inside it stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((WeatherDetailActivity_GeneratedInjector) generatedComponent()).injectWeatherDetailActivity(CastUtils.cast(this));
        }
    }
}
