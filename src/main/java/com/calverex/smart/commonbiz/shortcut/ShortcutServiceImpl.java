/*
 * Registers the shortcut service and builds plugins by type. Type 1, the same value PinShortcutApp
 * routes on, yields a device pin plugin bound to the given context. Every other type yields null,
 * so callers must handle a missing plugin.
 */
package com.calverex.smart.commonbiz.shortcut;

import android.content.Context;

import androidx.annotation.NonNull;

import com.calverex.smart.commonbiz.shortcut.api.AbsShortcutService;
import com.calverex.smart.commonbiz.shortcut.api.IShortcutPlugin;
import com.calverex.smart.thingmodule_annotation.ThingService;

import java.util.Locale;

import unnamed.DevicePinShortcutPlugin;

@ThingService
public class ShortcutServiceImpl extends AbsShortcutService {

    @Override
    public void onCreate() {

    }

    @Override
    public IShortcutPlugin factory(@NonNull Context context, int type) {
        String fmt = String.format(Locale.ENGLISH, "factory, type: %d", type);
        if (type == 1) {
            return new DevicePinShortcutPlugin(context);
        } else {
            return null;
        }
    }
}
