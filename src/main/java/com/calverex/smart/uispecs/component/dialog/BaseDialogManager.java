package com.calverex.smart.uispecs.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * The content part of a shared dialog: inflates its layout once and hands it to the dialog that
 * shows it. Subclasses find their views in rootView and report the chosen value through
 * getCurrentObject. A null context or a 0 layout gives no view.
 */
public class BaseDialogManager {

    protected final WeakReference<Context> contextRef;
    protected View rootView;
    protected Dialog dialog;
    protected BooleanConfirmAndCancelListener listener;

    public BaseDialogManager(Context context, int layoutId, BooleanConfirmAndCancelListener listener) {
        this.contextRef = new WeakReference<>(context);
        this.listener = listener;
        if (context != null && layoutId != 0) {
            rootView = LayoutInflater.from(context).inflate(layoutId, null);
        }
    }

    /** The content's view (null before a layout is inflated). */
    public View getContentView() {
        return rootView;
    }

    /** Called by the dialog that shows this content; keeps the dialog so the content can close it. */
    public View getContentView(Dialog dialog) {
        this.dialog = dialog;
        return rootView;
    }

    /** The page's view, as the lighting and scene dialogs' pager asks for it (the same as getContentView). */
    public View createView(Dialog dialog) {
        return getContentView(dialog);
    }

    /** The text an input content holds now (the value under the name input contents give it). */
    public Object getInputText() {
        return getCurrentObject();
    }

    /** The value the content holds now, handed to the confirm and cancel callbacks. */
    public Object getCurrentObject() {
        return null;
    }
}
