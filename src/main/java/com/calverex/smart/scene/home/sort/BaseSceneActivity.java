/*
 * Gives SceneSortActivity its Hilt wiring. The constructor registers a context-available listener,
 * and that listener injects the activity's members once through the activity component, which
 * componentManager creates lazily. onCreate then takes the saved-state holder from the component
 * manager, but only when the application is a Hilt component holder, and onDestroy clears it. View
 * models come from Hilt's activity factory, wrapped with the intent's extras.
 */
package com.calverex.smart.scene.home.sort;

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
 * Hilt base of SceneSortActivity; Hilt injection goes through the component manager below.
 */
public abstract class BaseSceneActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Guards the one-time creation in componentManager. The manager field is volatile so that the
     * double-checked lazy init publishes a fully built manager.
     */
    private final Object componentManagerLock;

    private volatile ActivityComponentManager componentManager;

    private boolean injected;

    /**
     * Stays null until onCreate runs with a Hilt application, which is why onDestroy tests for
     * null before clearing it.
     */
    private SavedStateHandleHolder lifecycleHelper;

    BaseSceneActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        // The listener is dispatched at the start of the activity's onCreate. Members are
        // therefore injected before injectComponent runs and before any subclass code that follows
        // super.onCreate.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                BaseSceneActivity.this.injectActivity();
            }
        });
    }

    private void injectComponent() {
        if (getApplication() instanceof GeneratedComponentManager) {
            this.lifecycleHelper = componentManager().getSavedStateHandleHolder();
            // A holder that reports itself invalid gets the activity's default view-model creation
            // extras.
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
        return com.example.smarthome.HiltViewModelExtras.wrap(this, getIntent().getExtras(), DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory()));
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
        // The first null test skips the lock once the manager exists. The second test, under the
        // lock, keeps two racing first calls from building two managers.
        if (this.componentManager == null)
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null)
                    this.componentManager = createComponentManager();
            }
        return this.componentManager;
    }

    /**
     * A subclass may override this to supply another manager; componentManager calls it at most
     * once per activity.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void injectActivity() {
        // Marked before injecting, so any later dispatch on this instance is ignored. The cast
        // requires a SceneSortActivity.
        if (!this.injected) {
            this.injected = true;
            ((SceneSortActivity_GeneratedInjector)generatedComponent()).injectSceneSortActivity((SceneSortActivity) CastUtils.cast(this));
        }
    }
}
