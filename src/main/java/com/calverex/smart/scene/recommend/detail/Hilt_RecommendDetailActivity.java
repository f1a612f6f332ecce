/*
 * Base class that gives the recommend-detail activity Hilt injection. The constructor registers a
 * context-available listener that injects the subclass once. onCreate then fetches the
 * SavedStateHandleHolder from the lazily built ActivityComponentManager, and onDestroy clears it.
 * The default view-model factory is Hilt's activity factory wrapped with the intent's extras.
 */
package com.calverex.smart.scene.recommend.detail;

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

public abstract class Hilt_RecommendDetailActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    private SavedStateHandleHolder savedStateHandleHolder;
    private volatile ActivityComponentManager cachedComponentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    Hilt_RecommendDetailActivity() {
        // Registered in the constructor so injection happens when the context arrives, rather than
        // depending on a subclass remembering to call it.
        this.addInjectionListener();
    }

    private void addInjectionListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_RecommendDetailActivity.this.injectActivity();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // Skipped when the application is not a GeneratedComponentManager, leaving the holder null
        // so onDestroy has nothing to clear.
        if (this.getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = this.componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = holder;
            // Only an invalid holder receives extras; a valid one keeps what it already holds.
            if (holder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }

    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Activity 1.3.1 hands the factory no owner extras; Hilt's factory needs them (HiltViewModelExtras).
        return com.example.smarthome.HiltViewModelExtras.wrap(this, getIntent().getExtras(), DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory()));
    }

    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Copied to a local and null-checked because it stays null when onCreate skipped the
        // setup.
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        if (holder != null) {
            holder.clear();
        }

    }

    /**
     * Double-checked locking on a volatile field: at most one ActivityComponentManager is created
     * even if several threads ask at once.
     */
    public final ActivityComponentManager componentManager() {
        if (this.cachedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.cachedComponentManager == null) {
                    this.cachedComponentManager = this.createActivityComponentManager();
                }
            }
        }

        return this.cachedComponentManager;
    }

    /**
     * Overridable factory, called only from componentManager.
     */
    protected ActivityComponentManager createActivityComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void injectActivity() {
        if (!this.injected) {
            // The flag is set before the call, so a repeat call from the listener does nothing.
            this.injected = true;
            ((RecommendDetailActivity_GeneratedInjector) this.generatedComponent()).injectActivity((RecommendDetailActivity) CastUtils.unsafeCast(this));
        }

    }
}
