/*
 * Top toolbar container that inflates one layout and hands out that layout's child views by id
 * through findChildView.
 */
package com.calverex.smart.ipc.camera.panel.ui.storage.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.calverex.smart.ipc.camera.panel.ui.R;

public class CameraStorageTopToolBar extends RelativeLayout {


    private View toolBarView;

    public CameraStorageTopToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and then added with addView, so the layout gets this
        // RelativeLayout's default wrap-content layout params rather than params resolved against
        // a parent.
        toolBarView = inflater.inflate(R.layout.z, null);
        addView(toolBarView);
    }

    public View findChildView(int id) {
        return toolBarView.findViewById(id);
    }
}
