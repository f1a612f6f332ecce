package com.calverex.smart.advertisement.api.view;

/** An ad pop-up made by the advertisement service for a page (its key). */
public interface IADDialog {
    /** Shows the dialog now. */
    void show();

    /** Hands the show step to the runner, which runs it when the page allows. */
    void show(IDialogRunner runner);

    void dismiss();

    boolean isShowing();
}
