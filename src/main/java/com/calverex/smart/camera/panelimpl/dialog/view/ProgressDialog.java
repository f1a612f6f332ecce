/*
 * A dialog wrapping a CircularProgressBar with an optional cancel button, serving the
 * IProgressDialog interface. The back key and touches outside cannot close it, so it closes only
 * through the cancel button or code. Each progress overload is forwarded to the bar, and each text
 * overload sets the label before the progress so the redraw from setProgress picks it up.
 */
package com.calverex.smart.camera.panelimpl.dialog.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calverex.smart.camera.panelimpl.R;
import com.calverex.smart.ipc.panel.api.dialog.IProgressDialog;

public class ProgressDialog extends Dialog implements IProgressDialog {

    protected CircularProgressBar progressBar;

    protected TextView cancelButton;

    private OnCancelListener cancelListener;

    public ProgressDialog(@NonNull Context context) {
        super(context, R.style.progressDialogTheme);
        setContentView(R.layout.progressDialogLayout);
        this.progressBar = (CircularProgressBar) findViewById(R.id.progressBar);
        this.cancelButton = (TextView) findViewById(R.id.cancelButton);
        // With a listener set, the listener decides what happens and the dialog is not cancelled
        // by this click.
        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ProgressDialog.this.cancelListener != null) {
                    ProgressDialog.this.cancelListener.onDialogCancel(ProgressDialog.this);
                } else {
                    ProgressDialog.this.cancel();
                }
            }
        });
        setCanceledOnTouchOutside(false);
        // Only the back key is consumed here; other keys get normal handling.
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // Consume the back key so the dialog cannot be dismissed with it
                return keyCode == 4;
            }
        });
    }

    public void setProgressTextHidden(boolean hideText) {
        if (this.progressBar != null) {
            this.progressBar.setHideText(hideText);
        }
    }

    public void setCancelButtonVisible(boolean visibility) {
        if (this.cancelButton != null) {
            this.cancelButton.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }

    public void setCancelListener(OnCancelListener listener) {
        this.cancelListener = listener;
    }

    @Override
    public Dialog getDialog() {
        return this;
    }

    @Override
    public void setProgress(int progress) {
        if (this.progressBar != null) {
            this.progressBar.setProgress(progress);
        }
    }

    @Override
    public void setTitle(String title) {
        super.setTitle(title);
    }

    @Override
    public void setProgress(int progress, String span) {
        if (this.progressBar != null) {
            this.progressBar.setText(span);
            this.progressBar.setProgress(progress);
        }
    }

    @Override
    public void setProgress(int progress, long duration) {
        if (this.progressBar != null) {
            this.progressBar.setProgressWithAnimation(progress);
        }
    }

    @Override
    public void setProgress(int progress, String span, long duration) {
        if (this.progressBar != null) {
            this.progressBar.setText(span);
            this.progressBar.setProgressWithAnimation(progress);
        }
    }

    /**
     * Called from the cancel button in place of the default cancel().
     */
    public interface OnCancelListener {
        void onDialogCancel(Dialog dialog);
    }
}
