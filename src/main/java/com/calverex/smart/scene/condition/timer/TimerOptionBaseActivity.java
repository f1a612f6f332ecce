/*
 * Provides Hilt integration for the timer option activity. The constructor sets up the lock and
 * the injected flag, then registers a context-available listener that injects the activity inside
 * super.onCreate. Right after super.onCreate, onCreate takes the SavedStateHandleHolder from the
 * ActivityComponentManager, which is built lazily once and reused by generatedComponent().
 * onDestroy then clears that holder.
 */
package com.calverex.smart.scene.condition.timer;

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

public abstract class TimerOptionBaseActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Monitor used only while first creating the component manager.
     */
    private final Object componentManagerLock;

    /**
     * Volatile because componentManager() reads it before taking the lock.
     */
    private volatile ActivityComponentManager componentManager;

    /**
     * Keeps injectActivity to a single injection per instance.
     */
    private boolean injected;

    /**
     * Remains null outside a Hilt application, and onDestroy tolerates that.
     */
    private SavedStateHandleHolder lifecycleHelper;

    /**
     * No access modifier, so only same-package classes can extend it.
     */
    TimerOptionBaseActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                TimerOptionBaseActivity.this.injectActivity();
            }
        });
    }

    private void injectComponent() {
        // Without a Hilt application no activity component exists, so nothing is fetched.
        if (getApplication() instanceof GeneratedComponentManager) {
            this.lifecycleHelper = componentManager().getSavedStateHandleHolder();
            // Default creation extras are handed over only when the holder reports it is invalid.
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
        // Hilt's activity factory is built around the inherited factory as its delegate.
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
        // Double-checked locking: the lock is taken only while no manager exists, and the recheck
        // prevents two from being built.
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
            // The flag is set first, so a later context callback leaves the activity alone.
            this.injected = true;
            ((TimerOptionActivity_GeneratedInjector)generatedComponent()).injectTimerOptionActivity((TimerOptionActivity) CastUtils.cast(this));
        }
    }
}
