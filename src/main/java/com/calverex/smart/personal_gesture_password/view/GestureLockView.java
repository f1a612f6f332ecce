package com.calverex.smart.personal_gesture_password.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** The pattern pad put into the page's container; the page shows the result of each gesture on it. */
public class GestureLockView extends FrameLayout {
    private final Drawl drawl;

    public GestureLockView(Context context) {
        super(context);
        drawl = new Drawl(context);
        addView(drawl, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void attachTo(ViewGroup container, Drawl.GestureCallBack callBack) {
        drawl.setCallBack(callBack);
        container.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The joined dots turn red until the next gesture starts. */
    public void showErrorState() {
        drawl.setState(Drawl.STATE_ERROR);
    }

    public void clearGesture() {
        drawl.clear();
    }

    public void setIsSuccess(boolean success) {
        drawl.setState(success ? Drawl.STATE_SUCCESS : Drawl.STATE_NORMAL);
    }
}
