package com.calverex.smart.rnplugin.imagepickermanager;

import androidx.annotation.StyleRes;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * The image picker's native module, as ImagePickerManagerPackage makes it (with the theme of the
 * dialogs that explain a permission it asks for). No line of the tree names a JavaScript method of
 * it, so it offers none.
 */
public class ImagePickerManager extends ReactContextBaseJavaModule {

    public ImagePickerManager(ReactApplicationContext reactContext, @StyleRes int dialogThemeId) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "ImagePickerManager";
    }
}
