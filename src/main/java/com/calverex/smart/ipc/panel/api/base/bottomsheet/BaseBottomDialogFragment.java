/*
 * Shows a layout as a sheet at the bottom of the screen. onCreateView inflates getLayoutId's
 * layout and hands it to convertView for binding. onStart then applies the outside-touch rule and
 * the window's size and gravity.
 */
package com.calverex.smart.ipc.panel.api.base.bottomsheet;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * A sheet at the bottom of the screen: its layout (getLayoutId) bound by convertView, its width and
 * height, and whether a touch outside closes it.
 */
public abstract class BaseBottomDialogFragment extends DialogFragment {
    public abstract void convertView(View view, BaseBottomDialogFragment dialog);

    public abstract String getFragmentTag();

    public abstract int getLayoutId();

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract int getScreenHeight();

    public abstract boolean isOutCancel();

    /**
     * Shows the sheet under getFragmentTag's tag, so the manager can find it by that tag.
     */
    public void show(FragmentManager manager) {
        show(manager, getFragmentTag());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false, so the dialog, not the container, holds the view.
        View view = inflater.inflate(getLayoutId(), container, false);
        convertView(view, this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart has shown the dialog. If getDialog is null, or the dialog has
        // no window, the method returns without setting anything.
        Dialog dialog = getDialog();
        if (dialog == null) return;
        dialog.setCanceledOnTouchOutside(isOutCancel());
        Window window = dialog.getWindow();
        if (window == null) return;
        WindowManager.LayoutParams params = window.getAttributes();
        // getWidth and getHeight go straight into the window's layout params, so they may be pixel
        // sizes or MATCH_PARENT or WRAP_CONTENT.
        params.width = getWidth();
        params.height = getHeight();
        // Pins the window to the screen's bottom edge.
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }
}
