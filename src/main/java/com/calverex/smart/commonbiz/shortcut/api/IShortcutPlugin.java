package com.calverex.smart.commonbiz.shortcut.api;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

/**
 * Pins one kind of home-screen shortcut (e.g. a device's) described by its {@link Params}.
 */
public interface IShortcutPlugin<P extends IShortcutPlugin.Params> {

    /** Asks the launcher to pin the shortcut; false when it could not be asked. */
    boolean pinShortcut(Context context, P params);

    /**
     * What a shortcut shows and opens: its label and icon, the page it launches, and the context
     * that asked for it.
     */
    abstract class Params {
        public abstract Context getOwnerContext();

        public abstract String getLabel();

        public abstract Bitmap icon();

        public abstract Intent launchIntent();
    }
}
