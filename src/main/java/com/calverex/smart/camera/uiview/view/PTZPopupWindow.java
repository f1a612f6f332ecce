/*
 * Wraps the pan-tilt pad in a panel inflated from a layout resource and adds a title row that
 * hides the panel when tapped. The isShow flag is kept apart from the view's visibility: a title
 * tap sets it false and hides the view, and nothing here sets it true except setShow.
 */
package com.calverex.smart.camera.uiview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;


public class PTZPopupWindow extends LinearLayout implements View.OnClickListener {

    private Context mContext;
    private LinearLayout mLvCameraPTZTitle;
    private PTZControlView mControlView;
    private boolean isShow;

    public PTZPopupWindow(Context context) {
        super(context);
        mContext=context;
        initView();
    }

    public PTZPopupWindow(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        initView();
    }

    public PTZPopupWindow(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
        initView();
    }

    private void initView(){
        // Because attachToRoot is true, the inflated children become direct children of this
        // LinearLayout, so the lookups below find them; the layout must contain both ids.
        LayoutInflater.from(mContext).inflate(com.calverex.smart.ipc.camera.ui.R.layout.layoutResPtzPopup,this,true);
        mLvCameraPTZTitle = (LinearLayout) findViewById(com.calverex.smart.ipc.camera.ui.R.id.lvCameraPtzTitle);
        mLvCameraPTZTitle.setOnClickListener(this);
        mControlView=(PTZControlView)findViewById(com.calverex.smart.ipc.camera.ui.R.id.ptzControlView);
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    @Override
    public void onClick(View v) {
        if (com.calverex.smart.ipc.camera.ui.R.id.lvCameraPtzTitle==v.getId()){
            setVisibility(View.GONE);
            setShow(false);
        }
    }

    /**
     * The listener is passed straight to the inner pad, which ignores all presses until one is
     * set.
     */
    public void setmPtzLisenter(PTZControlView.OnPTZTouchLisenter touchLisenter) {
        mControlView.setmOnPTZTouchLisenter(touchLisenter);
    }
}
