/*
 * Connects this activity to Hilt dependency injection. The constructor registers a
 * context-available callback that calls inject, which gets the activity component through
 * componentManager and injects the LightSceneCreateActivity subclass. onCreate then takes the
 * SavedStateHandleHolder from the same manager, and onDestroy clears it. The component manager is
 * created lazily, once, and is shared by generatedComponent, onCreate and the ViewModel factory.
 */
package com.calverex.smart.light.scene.plug.activity;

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

public abstract class LightSceneBaseActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that the unlocked first check in componentManager sees a manager that another
     * thread has fully built.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Guards inject so that component injection runs at most once per instance.
     */
    private boolean injected = false;
    private SavedStateHandleHolder lifecycleHelper;

    /**
     * Registering here, before any lifecycle call, means inject runs when ComponentActivity
     * dispatches context availability from its onCreate. Injected fields are therefore set before
     * the rest of this class's onCreate runs.
     */
    LightSceneBaseActivity() {
        addContextAvailableListener();
    }

    private void addContextAvailableListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                LightSceneBaseActivity.this.inject();
            }
        });
    }

    private void injectIfNeeded() {
        // This is skipped when the application does not hold the generated component, which leaves
        // lifecycleHelper null; onDestroy checks for that.
        if (this.getApplication() instanceof GeneratedComponentManager) {
            this.lifecycleHelper = this.componentManager().getSavedStateHandleHolder();
            // An invalid holder has no extras yet, so it is given the activity's default ViewModel
            // creation extras.
            if (this.lifecycleHelper.isInvalid()) {
                this.lifecycleHelper.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }

    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return com.example.smarthome.HiltViewModelExtras.wrap(this, getIntent().getExtras(), DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory()));
    }

    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        this.injectIfNeeded();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.lifecycleHelper != null) {
            this.lifecycleHelper.clear();
        }

    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the lock is taken only while the manager is still null, and the
        // second check stops two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        if (!this.injected) {
            // The flag is set before injecting, and the cast assumes that this instance is a
            // LightSceneCreateActivity.
            this.injected = true;
            ((LightSceneCreateActivity_GeneratedInjector) this.generatedComponent())
                    .injectLightSceneCreateActivity((LightSceneCreateActivity) CastUtils.cast(this));
        }
    }
}
