package com.calverex.smart.homepage.popview.api;

/** A pop-up of the home, shown one at a time by priority. */
public interface IPopView {
    void show();

    boolean isCanShow();

    /** Dismisses it; {@code isCrowdOut} when a pop-up of higher priority takes its place. */
    void dismiss(boolean isCrowdOut);

    void setOnDismissListener(OnPopViewDismissListener listener);

    void setOnShowListener(OnPopViewShowListener listener);
}
