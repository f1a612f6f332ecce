/*
 * Sets up Hilt injection for the geofencing mode activity. The constructor registers a
 * context-available listener, and androidx fires it inside super.onCreate, so fields are injected
 * before the subclass's onCreate body runs. Once super.onCreate returns, onCreate fetches the
 * SavedStateHandleHolder from the lazily built ActivityComponentManager, and onDestroy clears it.
 * The same manager instance serves injection, generatedComponent() and the holder lookup.
 */
package com.calverex.smart.scene.condition.geofencing;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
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

public abstract class GeofencingModeBaseActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile, so the unlocked read in componentManager() sees a manager that is fully built.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    /**
     * Stays null when the application is not a Hilt component manager, which is why onDestroy
     * checks it.
     */
    private SavedStateHandleHolder lifecycleHelper;

    /**
     * Package-private, so only classes in this package can extend this base.
     */
    GeofencingModeBaseActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                GeofencingModeBaseActivity.this.injectActivity();
            }
        });
    }

    private void injectComponent() {
        // Without a Hilt application there is no component to ask, so the holder is left unset.
        if (getApplication() instanceof GeneratedComponentManager) {
            this.lifecycleHelper = componentManager().getSavedStateHandleHolder();
            // An invalid holder has no creation extras yet, so the activity's defaults are
            // supplied before any ViewModel needs a SavedStateHandle.
            if (this.lifecycleHelper.isInvalid())
                this.lifecycleHelper.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The inherited factory is passed as the delegate to Hilt's activity factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        injectComponent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.lifecycleHelper;
        if (holder != null)
            holder.clear();
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the outer check keeps later calls lock-free, and the inner one
        // stops two threads from each creating a manager.
        if (this.componentManager == null)
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null)
                    this.componentManager = createComponentManager();
            }
        return this.componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void injectActivity() {
        if (!this.injected) {
            // Setting the flag before the call means a second context callback returns at once
            // instead of injecting again.
            this.injected = true;
            ((GeofencingModeActivity_GeneratedInjector)generatedComponent()).injectGeofencingModeActivity((GeofencingModeActivity) CastUtils.cast(this));
        }
    }
}
