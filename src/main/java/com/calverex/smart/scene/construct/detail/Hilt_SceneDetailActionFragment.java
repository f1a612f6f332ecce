/*
 * Gives the fragment a context built around its Hilt component, a view-model factory that goes
 * through Hilt, and field injection on attach. Both onAttach overloads follow the same order: the
 * framework's attach, then the wrapped context, then inject. generatedComponent and inject share
 * one component manager, which is made lazily under a lock.
 */
package com.calverex.smart.scene.construct.detail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.example.smarthome.HiltViewModelExtras;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import unnamed.CastUtils;
import unnamed.Checks;

/**
 * Hilt base for the scene editor's SceneDetailActionFragment (what Hilt generates for it). It supplies the component context, the view-model factory
 * and one-time field injection.
 */
public abstract class Hilt_SceneDetailActionFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Built once from the base context; getContext returns this wrapper instead of the raw
     * context.
     */
    private ContextWrapper contextWrapper;

    /**
     * True when the flag read from the base context turns the get-context fix off; getContext then
     * returns the wrapper even after the host context is gone.
     */
    private boolean contextFixed;

    /**
     * Volatile, so the unlocked first check in componentManager sees a manager that another thread
     * has published.
     */
    private volatile FragmentComponentManager componentManagerInstance;

    private final Object componentLock = new Object();

    /**
     * onAttach can run once for each overload, so this flag limits injection to the first call.
     */
    private boolean injected = false;

    Hilt_SceneDetailActionFragment() {
    }

    private void initializeComponentContext() {
        // Only the first call builds the wrapper, so it stays tied to the first host context.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        if (this.componentManagerInstance == null) {
            synchronized (this.componentLock) {
                // The check is repeated inside the lock so that two threads cannot each create a
                // manager.
                if (this.componentManagerInstance == null)
                    this.componentManagerInstance = createComponentManager();
            }
        }
        return this.componentManagerInstance;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // With no host context and the fix on, null is returned, as a plain fragment would return.
        if (super.getContext() == null && !this.contextFixed) {

            return null;
        }
        initializeComponentContext();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models are created through the Hilt-aware factory.
        // Fragment 1.3.6 hands the factory no owner extras; Hilt's factory needs them (HiltViewModelExtras).
        return HiltViewModelExtras.wrap(this, getArguments(), DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory()));
    }

    protected void inject() {
        if (!this.injected) {
            // The flag is set before injecting, so a second attach call skips injection.
            this.injected = true;
            ((SceneDetailActionFragment_GeneratedInjector)generatedComponent()).injectSceneDetailActionFragment((SceneDetailActionFragment) CastUtils.cast(this));
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater into a context wrapped with this fragment, so views it inflates can
        // reach the fragment's component.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // If the wrapper exists, its activity must be the new host; attaching to a different
        // activity fails here instead of keeping a stale component.
        Checks.checkState((contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
