/*
 * Connects EditActionDatapointListActivity to its activity component while inheriting from
 * BaseActionDatapointListActivity. One component manager, created lazily under componentLock,
 * serves three users: generatedComponent, inject through the
 * EditActionDatapointListActivity_GeneratedInjector cast, and the SavedStateHandleHolder lookup in
 * onCreate. The holder receives the default view-model creation extras only if it is invalid, and
 * it is cleared in onDestroy. The view-model factory pairs Hilt's activity factory with the intent
 * extras.
 */
package com.calverex.smart.scene.device.datapoint;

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

import unnamed.CastUtils;

/**
 * Hilt base for EditActionDatapointListActivity over BaseActionDatapointListActivity. Injection
 * happens once, through the context-available listener.
 */
public abstract class Hilt_EditActionDatapointListActivity extends BaseActionDatapointListActivity implements GeneratedComponentManagerHolder {

    /**
     * Left null when the Application is not a GeneratedComponentManager, so onDestroy tests it
     * before clearing.
     */
    private SavedStateHandleHolder componentHelper;

    /**
     * Volatile because componentManager reads it outside the lock.
     */
    private volatile ActivityComponentManager activityComponentManager;

    /**
     * Private, final lock object used only for the one-time manager creation.
     */
    private final Object componentLock = new Object();

    private boolean injected = false;

    Hilt_EditActionDatapointListActivity() {
        // The constructor is the registration point so the listener is in place before the
        // activity's creation dispatches the context-available event.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override // androidx.activity.contextaware.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                Hilt_EditActionDatapointListActivity.this.inject();
            }
        });
    }

    private void initializeRetainedComponent() {
        // The holder is obtained only for a component-manager Application, and extras are handed
        // over only when it is invalid.
        if ((getApplication() instanceof GeneratedComponentManager) && (this.componentHelper = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            this.componentHelper.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    public final ActivityComponentManager componentManager() {
        if (this.activityComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.activityComponentManager == null) {
                    // Created at most once, even if two threads reach the first check together.
                    this.activityComponentManager = createComponentManager();
                }
            }
        }
        return this.activityComponentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        if (!this.injected) {
            // Setting the flag first makes any later call a no-op, even if this injection throws.
            this.injected = true;
            ((EditActionDatapointListActivity_GeneratedInjector) generatedComponent()).injectEditActionDatapointListActivity((EditActionDatapointListActivity) CastUtils.cast(this));
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.lifecycle.HasDefaultViewModelProviderFactory
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The intent extras, which are null when the intent has none, are wrapped around Hilt's
        // activity factory layered over the default.
        return com.example.smarthome.HiltViewModelExtras.wrap(this, getIntent().getExtras(), DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory()));
    }

    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Must follow super.onCreate, which triggers the context listener that builds the
        // component through inject.
        initializeRetainedComponent();
    }

    @Override // android.app.Activity
    protected void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.componentHelper;
        if (holder != null) {
            // Clears only a holder assigned in onCreate.
            holder.clear();
        }
    }
}
