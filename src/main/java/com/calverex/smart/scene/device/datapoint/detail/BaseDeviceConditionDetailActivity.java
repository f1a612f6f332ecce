/*
 * Hilt base that injects a DeviceConditionDetailActivity's fields, lazily builds its activity
 * component manager, and sets up and clears the retained saved-state holder across onCreate and
 * onDestroy. The constructor registers a context listener, so injection runs during
 * super.onCreate, before this class's own onCreate steps.
 */
package com.calverex.smart.scene.device.datapoint.detail;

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

/**
 * Hilt base for DeviceConditionDetailActivity (written as Hilt generates it). Fields are injected when the context becomes available,
 * which happens inside super.onCreate, so subclasses can use them after calling it.
 */
public abstract class BaseDeviceConditionDetailActivity extends BaseActivity implements GeneratedComponentManagerHolder {

    /**
     * Stays null unless the application is a GeneratedComponentManager, which is why onDestroy
     * checks it before clearing.
     */
    private SavedStateHandleHolder componentHelper;

    /**
     * Volatile so the unlocked first read in componentManager sees a fully built manager.
     */
    private volatile ActivityComponentManager activityComponentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    /**
     * Registering in the constructor ensures the listener exists before the context becomes
     * available.
     */
    BaseDeviceConditionDetailActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override // androidx.activity.contextaware.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                BaseDeviceConditionDetailActivity.this.inject();
            }
        });
    }

    private void initializeRetainedComponent() {
        // The && short-circuits: the holder is fetched only when the application is a
        // GeneratedComponentManager, and extras are set only when the holder reports invalid.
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
        // Hilt's activity factory wraps the default factory, and the intent's extras go along to
        // the wrapper.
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
            holder.clear();
        }
    }

    /**
     * Double-checked locking: only the first caller that finds the field null under the lock
     * creates the manager, and every later call returns that same instance.
     */
    public final ActivityComponentManager componentManager() {
        if (this.activityComponentManager == null) {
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
        // The flag keeps a second context-available callback from injecting the fields twice.
        if (!this.injected) {
            this.injected = true;
            ((DeviceConditionDetailActivity_GeneratedInjector) generatedComponent()).injectDeviceConditionDetailActivity((DeviceConditionDetailActivity) CastUtils.cast(this));
        }
    }
}
