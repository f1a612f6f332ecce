/*
 * Gives DeviceChooseFragment dependency injection by wrapping its host context and building a
 * fragment component lazily. On attach, initializeComponentContext wraps the framework context
 * once, and then inject casts the component to DeviceChooseFragment_GeneratedInjector and injects
 * the subclass a single time. getContext and onGetLayoutInflater both return wrapped contexts tied
 * to this fragment, so lookups and inflated views resolve through the component. The Activity
 * overload of onAttach also checks that a repeat attach targets the same activity as the wrapper
 * already stored.
 */
package com.calverex.smart.scene.device.choose;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import unnamed.CastUtils;
import unnamed.Checks;

public abstract class Hilt_DeviceChooseFragment extends Fragment implements GeneratedComponentManagerHolder {

    /**
     * Created once and kept for the fragment's life. onAttach(Activity) compares the activity it
     * wraps with a newly attached one.
     */
    private ContextWrapper componentContext;

    /**
     * Holds the result of isFragmentGetContextFixDisabled for the framework context. getContext
     * consults it only when the framework context is null.
     */
    private boolean contextFixEnabled;

    private volatile FragmentComponentManager fragmentComponentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    Hilt_DeviceChooseFragment() {
        super();
    }

    private void initializeComponentContext() {
        // Only the first call wraps. Later calls keep the first wrapper even if the framework
        // context has changed, which is what onAttach(Activity) guards against.
        if (componentContext == null) {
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
        // When there is no framework context and the flag is false, this returns null instead of a
        // wrapper. When the flag is true, it falls through to initializeComponentContext and the
        // stored wrapper.
        if (super.getContext() == null && !contextFixEnabled) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override // androidx.lifecycle.HasDefaultViewModelProviderFactory
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory is layered over the framework default, so view models with
        // injected constructors can be built for this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((DeviceChooseFragment_GeneratedInjector) generatedComponent()).injectDeviceChooseFragment((DeviceChooseFragment) CastUtils.cast(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Runs after the wrapper exists. The injected flag stops the second onAttach overload from
        // injecting again.
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater around a wrapper of the inflater's own context, so layouts inflated
        // for this fragment see its component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Passes on the first attach, while the wrapper is still null. It fails when a stored
        // wrapper belongs to a different activity, for example when a retained fragment is
        // re-attached after its activity was recreated.
        Checks.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
