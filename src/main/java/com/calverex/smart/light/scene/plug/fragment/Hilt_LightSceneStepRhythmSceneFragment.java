/*
 * Base class that gives LightSceneStepRhythmSceneFragment Hilt injection on top of BaseFragment.
 * When attached, it wraps the host context once, lazily builds one FragmentComponentManager and
 * injects the subclass through its component, with a flag blocking repeats. getContext and the
 * cloned layout inflater expose wrappers carrying this fragment. ViewModels come from a Hilt
 * factory that HiltViewModelExtras.wrap receives along with the fragment's arguments. Subclass
 * overrides of onAttach must call super.
 */
package com.calverex.smart.light.scene.plug.fragment;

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

public abstract class Hilt_LightSceneStepRhythmSceneFragment extends BaseFragment implements GeneratedComponentManagerHolder {
    /**
     * Host context wrapper. It is null until first attach or getContext, then kept for the
     * fragment's life.
     */
    private ContextWrapper componentContext;

    /**
     * Volatile, letting componentManager read it without the lock and still see a fully built
     * manager.
     */
    private volatile FragmentComponentManager componentManagerCache;

    private final Object componentManagerLock = new Object();

    /**
     * True when Hilt's getContext fix is disabled; getContext then returns the wrapper even after
     * detach.
     */
    private boolean contextFixed;

    /**
     * Makes the second call from the other onAttach overload skip injection.
     */
    private boolean injected = false;

    /**
     * Only acts while componentContext is null, so the first context seen fixes the wrapper and
     * flag.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Double-checked locking: no lock after the cache is set, and the inner recheck keeps
     * concurrent callers from creating two managers.
     */
    public final FragmentComponentManager componentManager() {
        if (componentManagerCache == null) {
            synchronized (componentManagerLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }

    /**
     * Overridable hook; componentManager is its caller and caches the result.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Yields null if detached while the fix is active; otherwise builds the wrapper when
        // missing and returns it.
        if (super.getContext() == null && !contextFixed) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes this fragment, getArguments() and the Hilt-wrapped default factory to
        // HiltViewModelExtras.wrap, whose result serves ViewModel lookups.
        return com.example.smarthome.HiltViewModelExtras.wrap(this, getArguments(), DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory()));
    }

    protected void inject() {
        // Because the flag flips first, a reentrant call cannot inject again; the cast needs the
        // component to implement the injector interface.
        if (!injected) {
            injected = true;
            ((LightSceneStepRhythmSceneFragment_GeneratedInjector) generatedComponent()).injectLightSceneStepRhythmSceneFragment((LightSceneStepRhythmSceneFragment) CastUtils.cast(this));
        }
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        // super first establishes the base context the wrapper needs, then injection completes
        // before onCreate.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the clone see a wrapper holding this fragment and so can reach
        // its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Holds on the first attach (no wrapper yet) or when the wrapper's activity is this same
        // activity; any other activity fails the check.
        Checks.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,         "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        inject();
    }
}
