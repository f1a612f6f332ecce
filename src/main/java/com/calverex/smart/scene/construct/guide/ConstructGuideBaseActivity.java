package com.calverex.smart.scene.construct.guide;

import com.calverex.smart.scene.construct.detail.SceneBaseActivity;

/**
 * The construct guide's Hilt base (Hilt's processor is not run): the scene pages' base, whose component and view model
 * factory the guide's view model needs; the guide injects no field.
 */
public abstract class ConstructGuideBaseActivity extends SceneBaseActivity {
}
