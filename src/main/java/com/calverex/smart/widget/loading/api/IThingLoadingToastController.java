package com.calverex.smart.widget.loading.api;

import android.content.Context;

/**
 * A loading toast: a small spinner with an optional message, shown over a screen until dismissed
 * (or, with a duration, until that many milliseconds have passed).
 */
public interface IThingLoadingToastController {

    void show(Context context);

    void dismiss();

    /** Sets the message shown under the spinner. */
    void setMessage(String message);
}
