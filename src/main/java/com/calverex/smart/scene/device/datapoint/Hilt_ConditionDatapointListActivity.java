/*
 * Attaches ConditionDatapointListActivity to the activity component on top of BaseActivity.
 * Construction registers a context-available listener whose callback runs inject. inject casts the
 * lazily built component to ConditionDatapointListActivity_GeneratedInjector and injects once.
 * After super.onCreate, initializeRetainedComponent gives the component's SavedStateHandleHolder
 * the view-model creation extras when that holder is invalid, and onDestroy clears the holder.
 * generatedComponent, inject and the holder lookup all go through the one manager built under
 * componentLock.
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

import unnamed.BaseActivity;
import unnamed.CastUtils;

public abstract class Hilt_ConditionDatapointListActivity extends BaseActivity implements GeneratedComponentManagerHolder {

    /**
     * Null whenever the Application is not a GeneratedComponentManager, because
     * initializeRetainedComponent then never assigns it.
     */
    private SavedStateHandleHolder componentHelper;

    /**
     * Volatile to support the lock-free first check in componentManager.
     */
    private volatile ActivityComponentManager activityComponentManager;

    private final Object componentLock = new Object();

    /**
     * Prevents a repeated context-available callback from injecting twice.
     */
    private boolean injected = false;

    Hilt_ConditionDatapointListActivity() {
        // Must happen in the constructor, because the listener fires while the activity is being
        // created, before subclass onCreate code runs after super.onCreate.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override // androidx.activity.contextaware.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                Hilt_ConditionDatapointListActivity.this.inject();
            }
        });
    }

    private void initializeRetainedComponent() {
        // The holder is fetched only for a component-manager Application. setExtras runs only when
        // the holder is invalid, so a valid holder keeps the extras it already has.
        if ((getApplication() instanceof GeneratedComponentManager) && (this.componentHelper = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            this.componentHelper.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.lifecycle.HasDefaultViewModelProviderFactory
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The intent extras, which may be null, are passed unchanged alongside the Hilt-wrapped
        // default factory.
        return com.example.smarthome.HiltViewModelExtras.wrap(this, getIntent().getExtras(), DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory()));
    }

    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        initializeRetainedComponent();
    }

    @Override // android.app.Activity
    protected void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.componentHelper;
        if (holder != null) {
            // Clears the holder stored in onCreate. This is skipped when onCreate never set it.
            holder.clear();
        }
    }

    public final ActivityComponentManager componentManager() {
        if (this.activityComponentManager == null) {
            synchronized (this.componentLock) {
                // Rechecked inside the lock so concurrent first callers share one manager.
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
            // The flag is raised before the injector call, so any later callback returns
            // immediately.
            this.injected = true;
            ((ConditionDatapointListActivity_GeneratedInjector) generatedComponent()).injectConditionDatapointListActivity((ConditionDatapointListActivity) CastUtils.cast(this));
        }
    }
}
