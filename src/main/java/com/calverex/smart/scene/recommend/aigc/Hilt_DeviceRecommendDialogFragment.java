/*
 * Base class that gives a dialog fragment Hilt injection. On attach it wraps the host context
 * through FragmentComponentManager and injects the subclass once through its injector interface.
 * After that, getContext and the layout inflater hand out that wrapper, so lookups resolve against
 * the fragment's component. The component manager is built lazily under a lock and is shared by
 * injection and generatedComponent. The view-model factory is wrapped together with the fragment's
 * arguments.
 */
package com.calverex.smart.scene.recommend.aigc;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import unnamed.CastUtils;
import unnamed.Checks;

public abstract class Hilt_DeviceRecommendDialogFragment extends DialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Built once by initializeComponentContext and kept for the fragment's life, so a later attach
     * reuses it.
     */
    private ContextWrapper contextWrapper;
    /**
     * Set from the context-fix flag when the wrapper is built; when true, getContext keeps
     * returning the wrapper even after the host context is gone.
     */
    private boolean contextAvailable;
    /**
     * Volatile so the unlocked null check in componentManager sees a fully published manager.
     */
    private volatile FragmentComponentManager componentManagerCache;
    private final Object componentLock = new Object();
    /**
     * Guards inject so the subclass's fields are filled only once per instance.
     */
    private boolean injected = false;

    Hilt_DeviceRecommendDialogFragment() {
    }

    private void initializeComponentContext() {
        if (this.contextWrapper == null) {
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
        // Returns null only when there is no host context and the flag is false; otherwise it
        // returns the existing wrapper or builds a new one and returns that.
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
            // Set before injecting, so if the other onAttach overload runs in the same attach it
            // finds the flag true and skips.
            this.injected = true;
            ((DeviceRecommendDialogFragment_GeneratedInjector) this.generatedComponent()).injectFragment((DeviceRecommendDialogFragment) CastUtils.unsafeCast(this));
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
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // An earlier wrapper must belong to this same activity; attaching the instance to a
        // different activity passes false to checkState.
        Checks.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }
}
