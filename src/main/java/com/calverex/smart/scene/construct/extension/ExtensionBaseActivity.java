/*
 * Supplies the activity's Hilt component through a lazily built ActivityComponentManager and puts
 * Hilt's view model factory in front of the default one. It also ties a SavedStateHandleHolder to
 * the lifecycle: it is fetched in onCreate and cleared in onDestroy.
 */
package com.calverex.smart.scene.construct.extension;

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
 * Hilt base of the scene editor's extension pages (EffectivePeriodActivity), in the shape Hilt
 * generates: the activity's component and its Hilt view model factory. The pages inject no fields.
 */
public abstract class ExtensionBaseActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    private final Object componentManagerLock = new Object();

    private volatile ActivityComponentManager componentManager;

    private SavedStateHandleHolder lifecycleHelper;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The plain default factory from super is wrapped by Hilt's activity factory, then passed
        // with the intent extras to the app's wrapper.
        return com.example.smarthome.HiltViewModelExtras.wrap(this, getIntent().getExtras(), DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory()));
    }

    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Only a Hilt application provides components; otherwise the holder stays null and
        // onDestroy skips clearing it.
        if (getApplication() instanceof GeneratedComponentManager) {
            lifecycleHelper = componentManager().getSavedStateHandleHolder();
            // The holder receives the default creation extras only while it reports itself
            // invalid.
            if (lifecycleHelper.isInvalid()) lifecycleHelper.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (lifecycleHelper != null) lifecycleHelper.clear();
    }

    /**
     * Uses double-checked locking: the volatile field lets later callers skip the lock, and the
     * second null check inside the lock means two racing threads still create only one manager.
     */
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) componentManager = new ActivityComponentManager(this);
            }
        }
        return componentManager;
    }
}
