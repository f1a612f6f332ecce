/*
 * Supplies Hilt injection for the home activity through a hand-written base class. The constructor
 * registers a context-available listener that injects FamilyHomeActivity once through the
 * generated component. The component manager is created lazily and only once, even under
 * concurrent calls. onCreate takes the SavedStateHandleHolder and gives it the default view-model
 * extras when invalid, and onDestroy clears it.
 */
package com.calverex.smart.hometab.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import unnamed.CastUtils;
import unnamed.BaseActivity;

/**
 * 实现基类Activity的Hilt注入。
 * 通过{@link #componentManager()}来获取生成的Hilt Component。
 */
abstract class HiltHostActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * volatile so that the double-checked creation in componentManager publishes a fully built
     * object.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Guards injectComponent, so repeated context-available callbacks inject only once.
     */
    private boolean injected = false;
    private SavedStateHandleHolder lifecycleViewModelHelper;

    // Injects dependencies as soon as a context is available.
    HiltHostActivity() {
        // Injection happens when a context becomes available, which is before the subclass's
        // onCreate body runs.
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        injectComponent();
                    }
                });
    }

    private void injectIfNeeded() {
        // The holder is taken only when the application is a GeneratedComponentManager; otherwise
        // lifecycleViewModelHelper stays null.
        if (getApplication() instanceof GeneratedComponentManager) {
            lifecycleViewModelHelper = componentManager().getSavedStateHandleHolder();
            if (lifecycleViewModelHelper.isInvalid()) {
                lifecycleViewModelHelper.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * Provides a {@link dagger.hilt.internal.GeneratedComponent}.
     */
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when injectIfNeeded skipped the holder.
        if (lifecycleViewModelHelper != null) {
            lifecycleViewModelHelper.clear();
        }
    }

    /**
     * Returns the {@link ActivityComponentManager} for this.
     */
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the unlocked read avoids the lock once the manager exists, and
        // the second check inside the lock stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates an instance of {@link ActivityComponentManager}.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }


    protected void injectComponent() {
        if (!injected) {
            injected = true;
            // Casts the generated component to the FamilyHomeActivity injector, so the runtime
            // instance must be a FamilyHomeActivity.
            FamilyHomeActivity_GeneratedInjector injector =
                    (FamilyHomeActivity_GeneratedInjector) generatedComponent();
            injector.injectFamilyHomeActivity((FamilyHomeActivity) CastUtils.cast(this));
        }
    }
}
