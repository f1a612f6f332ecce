/*
 * The Hilt base for a dialog fragment. It creates one FragmentComponentManager per fragment on
 * first use and hands out a context wrapped for that component instead of the plain one. It also
 * wraps the default view-model factory so Hilt view models can be built. The wrapped context is
 * made the first time the fragment attaches or its context is asked for, and layout inflaters are
 * cloned onto a component-wrapped context.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.example.smarthome.HiltViewModelExtras;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Hilt base of the scene home's @AndroidEntryPoint dialogs (what Hilt generates for each of them; they
 * inject no fields, only Hilt view models): the component context and the Hilt view-model factory.
 */
public abstract class HiltDialogFragment extends DialogFragment implements GeneratedComponentManagerHolder {
    private ContextWrapper contextWrapper;

    private volatile FragmentComponentManager componentManager;

    private void initializeComponentContext() {
        // The wrapper is made once and reused for the rest of the fragment's life.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the volatile field lets this unsynchronised read see a fully
        // built manager, and the lock ensures that threads racing here build only one.
        if (componentManager == null) {
            synchronized (this) {
                if (componentManager == null) componentManager = new FragmentComponentManager(this);
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before attach there is no base context, so null is returned instead of a wrapper around
        // null.
        if (super.getContext() == null) return null;
        initializeComponentContext();
        return contextWrapper;
    }

    /**
     * Built anew on each call over the base class's default factory, with the arguments as they
     * are at call time.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Fragment 1.3.6 hands the factory no owner extras; Hilt's factory needs them (HiltViewModelExtras).
        return HiltViewModelExtras.wrap(this, getArguments(), DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory()));
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        // super runs first so that super.getContext() is set when the wrapper is built from it.
        super.onAttach(context);
        initializeComponentContext();
    }

    @Override
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The Activity overload also builds the wrapper; because of the null check, whichever
        // overload runs first creates it.
        initializeComponentContext();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated for this fragment get a context tied to this fragment's component rather
        // than the activity's.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }
}
