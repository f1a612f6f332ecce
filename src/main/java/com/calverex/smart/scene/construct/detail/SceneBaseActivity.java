package com.calverex.smart.scene.construct.detail;

import com.calverex.smart.scene.construct.extension.ExtensionBaseActivity;

/**
 * The scene pages' base activity (the scene editor, the invalid scene dialog): the extension pages' Hilt base, whose
 * component and view model factory these @AndroidEntryPoint pages need too (Hilt's processor is not run).
 */
public abstract class SceneBaseActivity extends ExtensionBaseActivity {
}
