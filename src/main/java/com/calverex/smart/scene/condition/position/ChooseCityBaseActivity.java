/*
 * Wires Hilt into the city chooser activity. Registering a context-available listener in the
 * constructor means injection happens while super.onCreate runs, before the subclass uses its
 * fields. After super.onCreate, onCreate takes the SavedStateHandleHolder from a lazily built,
 * shared ActivityComponentManager and gives it default extras if it has none, and onDestroy
 * releases it. ViewModels from the default factory are produced through Hilt's activity factory.
 */
package com.calverex.smart.scene.condition.position;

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

public abstract class ChooseCityBaseActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile, for the lock-free first check in componentManager().
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Marks injection as done so that repeated calls to injectActivity are ignored.
     */
    private boolean injected = false;

    /**
     * Null unless onCreate found a Hilt application, and cleared in onDestroy only if it was set.
     */
    private SavedStateHandleHolder lifecycleHelper;

    /**
     * Package-private constructor: subclasses must live in this package.
     */
    ChooseCityBaseActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                ChooseCityBaseActivity.this.injectActivity();
            }
        });
    }

    private void injectComponent() {
        // Only a Hilt application can hand out an activity component, so otherwise no holder is
        // fetched.
        if (getApplication() instanceof GeneratedComponentManager) {
            this.lifecycleHelper = componentManager().getSavedStateHandleHolder();
            // An invalid holder gets the activity's default creation extras so it can build
            // SavedStateHandles.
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
        // The superclass factory is the delegate that the Hilt factory is built around.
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
        // Double-checked locking keeps the common path unsynchronized while still creating exactly
        // one manager.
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
            // The flag is set first, so a re-entrant or later callback skips injection.
            this.injected = true;
            ((ChooseCityActivity_GeneratedInjector)generatedComponent()).injectChooseCityActivity((ChooseCityActivity) CastUtils.cast(this));
        }
    }
}
