package com.calverex.utilscore.ui;

import android.content.Context;

/** Shows a message to the user. */
public interface IToast {
    void show(Context context, String message);
}
