package com.calverex.smart.scene.construct.guide;

import androidx.fragment.app.Fragment;

/**
 * The Hilt base of ConstructConditionFragment (Hilt's processor, which would generate it, is not run): the page injects no
 * field and takes its view model from the construct guide activity's store, so the base is the plain fragment.
 */
public abstract class Hilt_ConstructConditionFragment extends Fragment {
}
