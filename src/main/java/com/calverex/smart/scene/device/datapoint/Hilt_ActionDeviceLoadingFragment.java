/*
 * Wires ActionDeviceLoadingFragment, a DialogFragment, into dependency injection through a
 * fragment component manager. Attachment drives the work: either onAttach overload wraps the
 * framework context once and then injects through ActionDeviceLoadingFragment_GeneratedInjector.
 * getContext returns that wrapper, and a second wrapper built from the inflater's context backs
 * the cloned layout inflater. The component manager is created once under componentLock and shared
 * by generatedComponent and inject.
 */
package com.calverex.smart.scene.device.datapoint;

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

public abstract class Hilt_ActionDeviceLoadingFragment extends DialogFragment implements GeneratedComponentManagerHolder {

    /**
     * Set on the first attach, or on the first getContext call that gets past the null check, and
     * never reset.
     */
    private ContextWrapper componentContext;

    /**
     * Assigned alongside the wrapper. When false, getContext returns null while the fragment has
     * no framework context.
     */
    private boolean contextFixEnabled;

    /**
     * Volatile so the unsynchronized first check in componentManager reads a fully published
     * instance.
     */
    private volatile FragmentComponentManager fragmentComponentManager;

    private final Object componentLock = new Object();

    /**
     * Keeps inject idempotent, because both onAttach overloads call it during a single attach.
     */
    private boolean injected = false;

    Hilt_ActionDeviceLoadingFragment() {
        super();
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            // Both calls read super.getContext, bypassing the overriding getContext, which would
            // call back into this method.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        if (fragmentComponentManager == null) {
            synchronized (componentLock) {
                if (fragmentComponentManager == null) {
                    fragmentComponentManager = createComponentManager();
                }
            }
        }
        return fragmentComponentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // For example, before attach super.getContext is null. With the flag false, the method
        // returns null rather than a wrapper.
        if (super.getContext() == null && !contextFixEnabled) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override // androidx.lifecycle.HasDefaultViewModelProviderFactory
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory is placed over the framework default, so this dialog's view
        // models can receive injected dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            // The flag is raised before injecting, so the second onAttach overload in the same
            // attach skips injection.
            injected = true;
            ((ActionDeviceLoadingFragment_GeneratedInjector) generatedComponent()).injectActionDeviceLoadingFragment((ActionDeviceLoadingFragment) CastUtils.cast(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The wrapper is built from the inflater rather than from componentContext, and it is
        // bound to this fragment, so inflated views reach its component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Passes on the first attach, when no wrapper exists. It fails if a wrapper built for one
        // activity meets a different activity, as when the fragment outlives the activity it was
        // first attached to.
        Checks.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
