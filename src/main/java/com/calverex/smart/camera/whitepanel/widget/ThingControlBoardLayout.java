/*
 * Builds a row of equal-width buttons from the function list of the model for one camera.
 * bindPanel has to run first, because generateViews lays out nothing while there is no model. Each
 * tap passes the button's function id back to the model, which carries it out.
 */
package com.calverex.smart.camera.whitepanel.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calverex.smart.camera.base.bean.ControlFuncBean;
import com.calverex.smart.camera.whitepanel.model.IThingControlBoardModel;
import com.calverex.smart.camera.whitepanel.model.ThingControlBoardModel;
import com.calverex.smart.camera.whitepanel.view.IThingCameraPanelView;

/** The panel's control board under the video: one button (icon over name) for each of the camera's functions. */
public class ThingControlBoardLayout extends LinearLayout {
    private IThingControlBoardModel model;

    public ThingControlBoardLayout(Context context) {
        this(context, null);
    }

    public ThingControlBoardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void bindPanel(Activity activity, IThingCameraPanelView view, String devId) {
        // Each bind creates a new model, and its buttons appear only when generateViews runs
        // again.
        model = new ThingControlBoardModel(devId);
    }

    /** Lays out the bound camera's buttons. */
    public void generateViews() {
        // Clearing the row first lets generateViews run again, for example to show a changed
        // status, without adding duplicate buttons.
        removeAllViews();
        if (model == null) {
            return;
        }
        for (final ControlFuncBean bean : model.getNormalFuncs()) {
            TextView button = new TextView(getContext());
            button.setGravity(Gravity.CENTER);
            button.setText(bean.getName());
            button.setContentDescription(bean.getContentDescription());
            // The icon sits above the text at its own size, and the zeros leave the other sides
            // without a picture.
            button.setCompoundDrawablesWithIntrinsicBounds(0, bean.getFuncRes(), 0, 0);
            // An UN_ENABLE status disables the button, and SELECT marks it as selected.
            button.setEnabled(bean.getStatus() != ControlFuncBean.STATUS.UN_ENABLE);
            button.setSelected(bean.getStatus() == ControlFuncBean.STATUS.SELECT);
            // Each listener keeps its own bean, so a tap sends that button's id.
            button.setOnClickListener(v -> model.onFuncClick(bean.getId()));
            // A width of 0 with weight 1 splits the row equally, so three buttons each take a
            // third.
            addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}
