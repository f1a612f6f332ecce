package com.calverex.smart.ipc.panel.api.dialog;

import android.app.Dialog;

/**
 * A dialog showing a task's progress in percent (0 to 100), with an optional text under it; the
 * longer forms move the bar to the new value in an animation.
 */
public interface IProgressDialog {
    Dialog getDialog();

    void setTitle(String title);

    void setProgress(int progress);

    void setProgress(int progress, String span);

    void setProgress(int progress, long duration);

    void setProgress(int progress, String span, long duration);

    void show();

    void dismiss();

    boolean isShowing();
}
