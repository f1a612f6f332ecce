package com.calverex.smart.scene.construct.guide;

import androidx.fragment.app.DialogFragment;

/**
 * The Hilt base of ConstructConditionDeviceDialogFragment (Hilt's processor is not run): the dialog injects no field and
 * takes its view model from the construct guide activity's store, so the base is the plain dialog fragment.
 */
public abstract class Hilt_ConstructConditionDeviceDialogFragment extends DialogFragment {
}
