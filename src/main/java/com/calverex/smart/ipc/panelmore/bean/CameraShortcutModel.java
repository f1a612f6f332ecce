/*
 * Describes one device shortcut for ShortcutBase: a device id, a label and an icon bitmap. The
 * owning context is kept only through a weak reference.
 */
package com.calverex.smart.ipc.panelmore.bean;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

import unnamed.ShortcutBase;

public class CameraShortcutModel extends ShortcutBase {

    private String name;
    private Bitmap icon;

    /**
     * Held weakly so the model does not keep the context alive. getOwnerContext returns null once
     * the context has been collected.
     */
    private final WeakReference<Context> contextWeakReference;

    public CameraShortcutModel(Context context, String devId) {
        // Leaves name and icon null, so getLabel and icon both return null.
        this(context, devId, null, null);
    }

    public CameraShortcutModel(Context context, String devId, String name, Bitmap icon) {
        contextWeakReference = new WeakReference<>(context);
        // devId is inherited from ShortcutBase.
        this.devId = devId;
        this.name = name;
        this.icon = icon;
    }

    @Nullable
    public Bundle getExtParams() {
        // No extra parameters are supplied, and parseExtParams does nothing.
        return null;
    }

    @Override
    public Bitmap icon() {
        return icon;
    }

    @Override
    public void parseExtParams() {

    }

    @NonNull
    @Override
    public String getLabel() {
        return name;
    }

    @NonNull
    @Override
    public Context getOwnerContext() {
        return contextWeakReference.get();
    }
}
