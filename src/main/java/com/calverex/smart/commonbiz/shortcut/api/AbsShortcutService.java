package com.calverex.smart.commonbiz.shortcut.api;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.BaseService;

/**
 * Base class for the shortcut service; creates the plugin for a given shortcut type.
 */
@Keep
public abstract class AbsShortcutService extends BaseService implements IShortcutService {
    /**
     * May return null, so callers must check the result before using it; type selects which plugin
     * is built.
     */
    @Nullable
    public abstract IShortcutPlugin factory(@NonNull Context context, int type);
}
