/*
 * Narrows the shortcut plugin contract to ShortcutBase parameters and adds a pin call that takes
 * an explicit non-null context.
 */
package com.calverex.smart.commonbiz.shortcut;

import android.content.Context;

import androidx.annotation.NonNull;

import com.calverex.smart.commonbiz.shortcut.api.IShortcutPlugin;

import unnamed.ShortcutBase;

public interface IDeviceShortcutPlugin extends IShortcutPlugin<ShortcutBase> {

    boolean pinShortcut(@NonNull Context context, ShortcutBase params);
}
