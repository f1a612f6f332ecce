package com.example.smarthome;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.MutableCreationExtras;
import androidx.savedstate.SavedStateRegistryOwner;

/**
 * Hilt's view model factory (2.56) makes each view model's SavedStateHandle from the creation
 * extras, but the activity and fragment libraries of this build (activity 1.3.1, fragment 1.3.6)
 * pass none from {@code by viewModels()}: this factory adds the page's own (its saved state
 * registry, view model store and arguments) before handing on to Hilt's, and enables the page's
 * saved state handles (which activity 1.5 and fragment 1.4 do themselves) while it is being created.
 */
public final class HiltViewModelExtras {
    /** The key under which the saved state handles' provider is registered. */
    private static final String HANDLES_PROVIDER = "androidx.lifecycle.internal.SavedStateHandlesProvider";

    private HiltViewModelExtras() {
    }

    public static <T extends SavedStateRegistryOwner & ViewModelStoreOwner> ViewModelProvider.Factory wrap(
            T owner, android.os.Bundle arguments, ViewModelProvider.Factory hilt) {
        if (owner.getSavedStateRegistry().getSavedStateProvider(HANDLES_PROVIDER) == null
                && !owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            SavedStateHandleSupport.enableSavedStateHandles(owner);
        }
        return new ViewModelProvider.Factory() {
            @Override
            public <V extends ViewModel> V create(Class<V> modelClass) {
                return create(modelClass, CreationExtras.Empty.INSTANCE);
            }

            @Override
            public <V extends ViewModel> V create(Class<V> modelClass, CreationExtras extras) {
                MutableCreationExtras withOwner = new MutableCreationExtras(extras);
                if (extras.get(SavedStateHandleSupport.SAVED_STATE_REGISTRY_OWNER_KEY) == null) {
                    withOwner.set(SavedStateHandleSupport.SAVED_STATE_REGISTRY_OWNER_KEY, owner);
                    withOwner.set(SavedStateHandleSupport.VIEW_MODEL_STORE_OWNER_KEY, owner);
                    if (arguments != null) withOwner.set(SavedStateHandleSupport.DEFAULT_ARGS_KEY, arguments);
                }
                return hilt.create(modelClass, withOwner);
            }
        };
    }
}
