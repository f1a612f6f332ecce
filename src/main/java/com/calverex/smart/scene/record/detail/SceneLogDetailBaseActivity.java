/*
 * Hilt base for the scene log detail activity. Injection runs once, when the context becomes
 * available during creation, through the generated component cast to the entry point interface.
 * The component manager is created lazily under a lock. onCreate fetches the saved-state handle
 * holder when the application hosts a generated component, and onDestroy clears it. The default
 * view model factory is wrapped in Hilt's activity factory.
 */
package com.calverex.smart.scene.record.detail;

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

public abstract class SceneLogDetailBaseActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    private SavedStateHandleHolder activityComponentHelper;
    /**
     * Volatile, so the double-checked creation in componentManager publishes the instance to other
     * threads.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object lock = new Object();
    /**
     * Guards injectActivity so that members are injected at most once.
     */
    private boolean injected = false;

    /**
     * Package-private, so only classes in this package can extend it; registering in the
     * constructor puts the listener in place before creation makes the context available.
     */
    SceneLogDetailBaseActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override // androidx.activity.contextaware.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                SceneLogDetailBaseActivity.this.injectActivity();
            }
        });
    }

    private void inject() {
        if (getApplication() instanceof GeneratedComponentManager) {
            // The holder is only taken when the application is a generated component manager; an
            // invalid holder gets the activity's default view model creation extras.
            SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
            this.activityComponentHelper = holder;
            if (holder.isInvalid()) {
                this.activityComponentHelper.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // android.app.Activity, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.activity.ComponentActivity, android.app.Activity
    @CallSuper
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inject();
    }

    @Override // androidx.activity.ComponentActivity, android.app.Activity
    protected void onDestroy() {
        super.onDestroy();
        // Still null when onCreate found no generated-component application, so there is nothing
        // to clear.
        SavedStateHandleHolder holder = this.activityComponentHelper;
        if (holder != null) {
            holder.clear();
        }
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the unlocked read covers the common case, and the second check
        // inside the lock stops two threads from creating separate managers.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Overridable factory for the component manager; componentManager calls it at most once.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void injectActivity() {
        if (!this.injected) {
            this.injected = true;
            ((SceneLogDetailActivity_GeneratedInjector) generatedComponent()).inject((SceneLogDetailActivity) CastUtils.unsafeCast(this));
        }
    }
}
