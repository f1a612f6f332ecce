/*
 * Adds activity-component wiring to ActionDatapointListActivity while keeping
 * BaseActionDatapointListActivity as its parent class. A component manager built lazily under
 * componentLock backs generatedComponent, inject and the saved-state holder setup. inject casts
 * the component to ActionDatapointListActivity_GeneratedInjector and passes in this instance cast
 * to ActionDatapointListActivity. onCreate links the component's SavedStateHandleHolder to the
 * view-model creation extras, and onDestroy clears it.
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
 * Hilt base over BaseActionDatapointListActivity. Injection runs once, triggered when the context
 * becomes available during super.onCreate.
 */
public abstract class Hilt_ActionDatapointListActivity extends BaseActionDatapointListActivity implements GeneratedComponentManagerHolder {

    /**
     * Stays null when the Application does not implement GeneratedComponentManager, hence the null
     * check in onDestroy.
     */
    private SavedStateHandleHolder componentHelper;

    /**
     * Volatile to support the double-checked creation in componentManager.
     */
    private volatile ActivityComponentManager activityComponentManager;

    private final Object componentLock = new Object();

    /**
     * Set before the injector call, so an injection that throws is not attempted again on a later
     * callback.
     */
    private boolean injected = false;

    Hilt_ActionDatapointListActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override // androidx.activity.contextaware.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                Hilt_ActionDatapointListActivity.this.inject();
            }
        });
    }

    private void initializeRetainedComponent() {
        // Short-circuits: with an application that is not a component manager, componentManager is
        // not reached here and componentHelper stays null. Extras are set only on a holder that
        // reports invalid.
        if ((getApplication() instanceof GeneratedComponentManager) && (this.componentHelper = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            this.componentHelper.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    public final ActivityComponentManager componentManager() {
        if (this.activityComponentManager == null) {
            // The second null check under the lock means two threads that both pass the first
            // check still build only one manager.
            synchronized (this.componentLock) {
                if (this.activityComponentManager == null) {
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
            this.injected = true;
            ((ActionDatapointListActivity_GeneratedInjector) generatedComponent()).injectActionDatapointListActivity((ActionDatapointListActivity) CastUtils.cast(this));
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.lifecycle.HasDefaultViewModelProviderFactory
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The framework default factory is wrapped for Hilt and then wrapped again with the intent
        // extras, which are null when the intent carries none.
        return com.example.smarthome.HiltViewModelExtras.wrap(this, getIntent().getExtras(), DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory()));
    }

    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // By this point the context listener has already injected, so initializeRetainedComponent
        // reuses the existing component manager.
        initializeRetainedComponent();
    }

    @Override // android.app.Activity
    protected void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.componentHelper;
        if (holder != null) {
            // Clears only a holder that onCreate actually stored.
            holder.clear();
        }
    }
}
