/*
 * Base bottom-sheet fragment for a fingerprint dialog that can't be cancelled the usual way. The
 * constructor turns cancelling off, and HOME or BACK instead dismiss the dialog and call the
 * onCancelled hook. Each dismissal is forwarded to an optional listener. The dialog also dismisses
 * itself as soon as its state is saved, so it is removed rather than restored after recreation.
 */
package com.calverex.smart.biometricfinger.api.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class AbsBiometricsFingerDialog extends BottomSheetDialogFragment implements IFingerDialog{
    private DialogInterface.OnDismissListener dismissListener;

    public AbsBiometricsFingerDialog() {
        setCancelable(false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the key, so the default key handling doesn't also run.
                if(KeyEvent.KEYCODE_HOME == keyCode || KeyEvent.KEYCODE_BACK == keyCode){
                    dismiss();
                    onCancelled();
                    return true;
                }
                return false;
            }
        });
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if(dismissListener != null)
            dismissListener.onDismiss(dialog);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The state-loss variant is needed because this runs while state is being saved, when a
        // plain dismiss is not allowed.
        dismissAllowingStateLoss();
    }

}
