/*
 * Base class ShoppingServiceFragment extends so a dialog fragment gets Hilt injection. On attach
 * it builds, once, a context wrapper tied to this fragment, then injects through a lazily created
 * fragment component manager. getContext and the layout inflater both hand out that wrapper
 * instead of the host context, and the ViewModel factory comes from Hilt.
 */
package com.calverex.smart.scene.action.push;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.calverex.smart.scene.business.SceneBaseDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import unnamed.CastUtils;
import unnamed.Checks;

public abstract class Hilt_ShoppingServiceFragment extends SceneBaseDialogFragment implements GeneratedComponentManagerHolder {
    private ContextWrapper contextWrapper;
    private volatile FragmentComponentManager componentManager;
    /**
     * Despite its name, this is true when the context fix is disabled; getContext then returns the
     * existing wrapper even while detached.
     */
    private boolean fragmentGetContextFix;
    private final Object componentLock = new Object();
    private boolean injected = false;

    private void initializeComponentContext() {
        // The wrapper is built and the flag read only once; later attaches reuse the first
        // wrapper, which is why onAttach(Activity) checks that the activity matches.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.fragmentGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    // Returns null while detached unless the context fix is disabled
    @Override
    public Context getContext() {
        if (super.getContext() == null && !this.fragmentGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((ShoppingServiceFragment_GeneratedInjector) generatedComponent()).injectShoppingServiceFragment((ShoppingServiceFragment) CastUtils.cast(this));
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // AndroidX's onAttach(Context) also invokes onAttach(Activity) when the fragment is hosted
        // by an activity, so both paths run; the injected flag keeps injection to one.
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated with this cloned inflater get a context wrapped for this fragment rather
        // than the bare host context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Passes when no wrapper exists yet or when the wrapper's activity is the very instance
        // now attaching. The check comes before initialization because initialization keeps an
        // existing wrapper.
        Checks.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
