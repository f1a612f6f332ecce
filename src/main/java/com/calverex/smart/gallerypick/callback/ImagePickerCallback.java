package com.calverex.smart.gallerypick.callback;

/** Takes the picker's answer; the picker service hands it to its implementation. */
public interface ImagePickerCallback {
}
