/*
 * Gives the lock member activity its Hilt wiring. A context-available listener registered in the
 * constructor injects the subclass during super.onCreate. Right after super.onCreate, onCreate
 * binds the SavedStateHandleHolder taken from the single, lazily created ActivityComponentManager,
 * and onDestroy clears it. The default ViewModel factory is Hilt's activity factory, passed
 * together with the launching intent's extras through HiltViewModelExtras.wrap.
 */
package com.calverex.smart.scene.condition.member;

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

public abstract class LockMemberBaseActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Read without the lock on the fast path, so it must be volatile for other threads to see the
     * finished object.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Guards injectActivity so the members are injected at most once per instance.
     */
    private boolean injected = false;

    private SavedStateHandleHolder lifecycleHelper;

    /**
     * Only reachable from this package, because the constructor has no access modifier.
     */
    LockMemberBaseActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                LockMemberBaseActivity.this.injectActivity();
            }
        });
    }

    private void injectComponent() {
        // When the application is not a Hilt component manager, the holder stays null and
        // onDestroy skips clearing it.
        if (getApplication() instanceof GeneratedComponentManager) {
            this.lifecycleHelper = componentManager().getSavedStateHandleHolder();
            // Fills in default creation extras only when the holder reports it has none.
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
        // The result of wrap, given the Hilt factory and the intent's extras (which may be null),
        // becomes the activity's default factory.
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
        // The first null check avoids the lock once a manager exists, and the second inside the
        // lock lets only one thread create it.
        if (this.componentManager == null)
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null)
                    this.componentManager = createComponentManager();
            }
        return this.componentManager;
    }

    /**
     * Subclasses can override this to supply a different manager; componentManager() calls it once
     * at most.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void injectActivity() {
        if (!this.injected) {
            // The flag flips before the injector call, so a repeated callback does nothing.
            this.injected = true;
            ((LockMemberActivity_GeneratedInjector)generatedComponent()).injectLockMemberActivity((LockMemberActivity) CastUtils.cast(this));
        }
    }
}
