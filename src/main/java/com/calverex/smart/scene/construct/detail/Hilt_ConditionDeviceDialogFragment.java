package com.calverex.smart.scene.construct.detail;

import androidx.fragment.app.DialogFragment;

/**
 * The Hilt base of ConditionDeviceDialogFragment (Hilt's processor, which would generate it, is not run): the dialog injects no field and
 * takes its view model from the scene editor activity's store, so the base is the plain dialog fragment.
 */
public abstract class Hilt_ConditionDeviceDialogFragment extends DialogFragment {
}
