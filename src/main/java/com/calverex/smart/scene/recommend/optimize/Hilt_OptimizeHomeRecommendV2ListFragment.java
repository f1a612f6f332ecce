/*
 * Base class that wires Hilt injection into the home recommend list fragment on top of
 * BaseFragment. Attaching builds a context wrapper through FragmentComponentManager and injects
 * the subclass once. getContext and onGetLayoutInflater return wrapped contexts, so inflated views
 * and context lookups reach the fragment's component. The manager behind generatedComponent is
 * created lazily under a lock. The view-model factory is wrapped together with the fragment's
 * arguments.
 */
package com.calverex.smart.scene.recommend.optimize;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.calverex.stencil.base.fragment.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import unnamed.CastUtils;
import unnamed.Checks;

public abstract class Hilt_OptimizeHomeRecommendV2ListFragment extends BaseFragment implements GeneratedComponentManagerHolder {
    private ContextWrapper contextWrapper;
    /**
     * True when the context-fix flag is disabled; getContext then keeps returning the stored
     * wrapper after the host context is gone.
     */
    private boolean contextAvailable;
    private volatile FragmentComponentManager componentManagerCache;
    private final Object componentLock = new Object();
    private boolean injected = false;

    private void initializeComponentContext() {
        if (this.contextWrapper == null) {
            // Only the first call builds the wrapper and reads the flag; later calls keep both,
            // even on reattach.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    public final FragmentComponentManager componentManager() {
        if (this.componentManagerCache == null) {
            synchronized (this.componentLock) {
                if (this.componentManagerCache == null) {
                    this.componentManagerCache = this.createComponentManager();
                }
            }
        }

        return this.componentManagerCache;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // With no host context and the flag false, the fragment reports no context; in every other
        // case the wrapper is built if needed and returned.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        } else {
            this.initializeComponentContext();
            return this.contextWrapper;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Fragment 1.3.6 hands the factory no owner extras; Hilt's factory needs them (HiltViewModelExtras).
        return com.example.smarthome.HiltViewModelExtras.wrap(this, getArguments(), DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory()));
    }

    protected void inject() {
        if (!this.injected) {
            // Set first, so if the other onAttach overload reaches this during the same attach, it
            // skips injection.
            this.injected = true;
            ((OptimizeHomeRecommendV2ListFragment_GeneratedInjector) this.generatedComponent()).injectFragment((OptimizeHomeRecommendV2ListFragment) CastUtils.unsafeCast(this));
        }

    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call clones the inflater into a fresh wrapper around it, so views it inflates can
        // reach the fragment's component.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // Passes false when a wrapper from an earlier attach belongs to a different activity.
        Checks.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }
}
