/*
 * Base activity that wires in Hilt injection. A listener added in the constructor injects once the
 * context becomes available. onCreate then takes the saved-state holder from the component
 * manager, which is created lazily, and onDestroy clears it. generatedComponent, componentManager
 * and injection all go through that one manager, and injection targets SceneHomeActivity through
 * its generated injector.
 */
package com.calverex.smart.business;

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

public abstract class HiltActivityBase extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * This is set in onCreate only when the application is a GeneratedComponentManager and stays
     * null otherwise, which is why onDestroy checks it.
     */
    private SavedStateHandleHolder componentHelper;
    private final Object componentLock = new Object();
    /**
     * The field is volatile so the double-checked locking in getComponentManager publishes a fully
     * built manager to other threads.
     */
    private volatile ActivityComponentManager componentManager;
    /**
     * Guards injection so it runs at most once, even if the context listener fires again.
     */
    private boolean injected = false;

    HiltActivityBase() {
        // The listener is added in the constructor so it is in place before the context-available
        // callback fires during creation.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                HiltActivityBase.this.injectGeneratedComponent();
            }
        });
    }

    private void injectIfNeeded() {
        // When the application is not a Hilt component manager, no holder is fetched and
        // componentHelper stays null.
        if ((getApplication() instanceof GeneratedComponentManager)) {
            SavedStateHandleHolder holder = getComponentManager().getSavedStateHandleHolder();
            this.componentHelper = holder;
            // View-model creation extras are supplied only when the holder reports itself invalid.
            if (holder.isInvalid()) {
                this.componentHelper.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt can supply view models, falling back to the superclass
        // factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reads the field into a local so the null check and the clear act on the same reference.
        SavedStateHandleHolder holder = this.componentHelper;
        if (holder != null) {
            holder.clear();
        }
    }

    @Override
    public final GeneratedComponentManager<Object> componentManager() {
        return getComponentManager();
    }

    public final ActivityComponentManager getComponentManager() {
        // The first check skips the lock once the manager exists, and the second check inside the
        // lock stops two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Subclasses can override this to supply their own component manager.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void injectGeneratedComponent() {
        // The flag is set before injecting, so a nested call during injection does not inject
        // again.
        if (!this.injected) {
            this.injected = true;
            ((SceneHomeActivity_GeneratedInjector) generatedComponent()).injectSceneHomeActivity((SceneHomeActivity) CastUtils.cast(this));
        }
    }
}
