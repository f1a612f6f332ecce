/*
 * Base class ChooseLinkageActivity extends so Hilt can inject its fields and supply its
 * ViewModels. Injection is triggered by a listener that fires once the activity has a context, and
 * it goes through a component manager that is created lazily, at most once per instance. After
 * onCreate the activity keeps the saved-state holder obtained from that manager and releases it in
 * onDestroy.
 */
package com.calverex.smart.scene.action.linkage;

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

public abstract class Hilt_ChooseLinkageActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;
    private SavedStateHandleHolder retainedComponentManager;

    Hilt_ChooseLinkageActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // Fires when a context becomes available during super.onCreate, so injected fields
                // are set before any subclass code that follows that call.
                Hilt_ChooseLinkageActivity.this.inject();
            }
        });
    }

    // Hands the default creation extras to the holder while it is still invalid
    private void initViewModelComponent() {
        if (getApplication() instanceof GeneratedComponentManager) {
            this.retainedComponentManager = componentManager().getSavedStateHandleHolder();
            // Extras are set only when the holder is reported invalid, so a holder that is already
            // valid is left unchanged.
            if (this.retainedComponentManager.isInvalid()) {
                this.retainedComponentManager.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return com.example.smarthome.HiltViewModelExtras.wrap(this, getIntent().getExtras(), DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory()));
    }

    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        initViewModelComponent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Read into a local before the null check; it is null when the application was not a Hilt
        // component manager at onCreate.
        SavedStateHandleHolder holder = this.retainedComponentManager;
        if (holder != null) {
            holder.clear();
        }
    }

    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Checked again under the lock because another thread may have created the manager
                // between the unlocked test and acquiring the lock.
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * componentManager() calls this only once per instance, from inside the lock; a subclass that
     * overrides it gets the same single creation.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((ChooseLinkageActivity_GeneratedInjector) generatedComponent()).injectChooseLinkageActivity((ChooseLinkageActivity) CastUtils.cast(this));
        }
    }
}
