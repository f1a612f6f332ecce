package com.calverex.smart.scene.home.invalid;

import android.app.Dialog;
import android.os.Bundle;

import androidx.lifecycle.SavedStateHandleSupport;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import unnamed.HiltDialogFragment;

/**
 * The Hilt base of SceneInvalidFragment (what Hilt generates for it; Hilt's processor is not run): the scene
 * dialogs' Hilt base, its dialog a bottom sheet (as BottomSheetDialogFragment's; the fragment lays it out).
 */
public abstract class Hilt_SceneInvalidFragment extends HiltDialogFragment {
    protected Hilt_SceneInvalidFragment() {
        // The dialog takes its view model once started; fragment 1.3.6 does not enable the saved state handles
        // Hilt's view models need (fragment 1.4 does it here, when the fragment is made).
        SavedStateHandleSupport.enableSavedStateHandles(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new BottomSheetDialog(requireContext(), getTheme());
    }
}
