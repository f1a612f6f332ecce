/*
 * Base class giving the more-recommend list activity Hilt injection. A listener added in the
 * constructor injects the subclass once its context is available. onCreate obtains a
 * SavedStateHandleHolder from the lazily created ActivityComponentManager, and onDestroy clears
 * it. View models come from Hilt's activity factory wrapped with the launching intent's extras.
 */
package com.calverex.smart.scene.recommend.optimize;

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

public abstract class Hilt_MoreRecommendV2ListActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    private SavedStateHandleHolder savedStateHandleHolder;
    private volatile ActivityComponentManager cachedComponentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    Hilt_MoreRecommendV2ListActivity() {
        // The listener is attached before any lifecycle callback, so injection does not rely on a
        // subclass remembering to call it.
        this.addInjectionListener();
    }

    private void addInjectionListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_MoreRecommendV2ListActivity.this.injectActivity();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // With an application that is not a GeneratedComponentManager, nothing is fetched and the
        // field stays null.
        if (this.getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = this.componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = holder;
            // Extras are set only when the holder reports itself invalid.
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
        // Null when initSavedStateHandleHolder skipped the holder, hence the check before
        // clearing.
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        if (holder != null) {
            holder.clear();
        }

    }

    /**
     * Lazily creates the manager once; the volatile read avoids locking after creation, and the
     * synchronized recheck stops two threads from building two managers.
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
     * Subclasses may override this to supply a different manager; componentManager calls it at
     * most once per instance.
     */
    protected ActivityComponentManager createActivityComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void injectActivity() {
        if (!this.injected) {
            // Marking first makes later calls no-ops, so the fields are injected once per activity
            // instance.
            this.injected = true;
            ((MoreRecommendV2ListActivity_GeneratedInjector) this.generatedComponent()).injectActivity((MoreRecommendV2ListActivity) CastUtils.unsafeCast(this));
        }

    }
}
