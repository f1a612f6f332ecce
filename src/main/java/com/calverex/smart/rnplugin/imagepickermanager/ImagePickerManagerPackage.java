/*
 * Registers a React Native package that supplies one native module, ImagePickerManager, and no
 * view managers; the module receives a style resource id chosen at construction, either a
 * caller-supplied one or the package default.
 */
package com.calverex.smart.rnplugin.imagepickermanager;

import androidx.annotation.StyleRes;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

public class ImagePickerManagerPackage implements ReactPackage {
    public static final int DEFAULT_EXPLAINING_PERMISSION_DIALIOG_THEME = R.style.styleResId;
    /**
     * Fixed at construction and passed unchanged to every module this package creates.
     */
    @StyleRes
    private final int dialogThemeId;

    public ImagePickerManagerPackage() {
        this.dialogThemeId = DEFAULT_EXPLAINING_PERMISSION_DIALIOG_THEME;
    }

    @Override // com.facebook.react.ReactPackage
    public List<NativeModule> createNativeModules(ReactApplicationContext reactApplicationContext) {
        // A new module instance is built on each call, all sharing this package's style id.
        return Collections.singletonList(new ImagePickerManager(reactApplicationContext, this.dialogThemeId));
    }

    @Override // com.facebook.react.ReactPackage
    public List<ViewManager> createViewManagers(ReactApplicationContext reactApplicationContext) {
        return Collections.emptyList();
    }

    /**
     * Lets the host app override the default style resource.
     */
    public ImagePickerManagerPackage(@StyleRes int dialogThemeId) {
        this.dialogThemeId = dialogThemeId;
    }
}
