package com.calverex.smart.scene.construct.extension;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * The Hilt base of SceneExtensionInfoFragment (Hilt's processor, which would generate it, is not run): the dialog
 * injects no field and takes its view model from the scene editor activity's store, so the base is the plain bottom
 * sheet dialog fragment (the fragment lays out the sheet's BottomSheetDialog).
 */
public abstract class Hilt_SceneExtensionInfoFragment extends BottomSheetDialogFragment {
}
