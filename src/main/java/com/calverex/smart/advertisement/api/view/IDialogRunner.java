package com.calverex.smart.advertisement.api.view;

/**
 * Lets the page decide when an ad dialog shows: the dialog hands its show step to showDialog, and
 * reports its dismissal.
 */
public interface IDialogRunner {
    void showDialog(Runnable runnable);

    void onDismiss();
}
