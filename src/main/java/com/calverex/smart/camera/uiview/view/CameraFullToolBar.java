/*
 * Full-screen top toolbar that inflates one layout as its only child and lets callers reach, hide,
 * enable or dim that layout's children by id. The mute and clarity controls share the half-alpha
 * disabled look, and the mute control can swap places with a loading view. translateIn and
 * translateOut slide the bar vertically, hiding it after the upward slide and showing it before
 * the downward one.
 */
package com.calverex.smart.camera.uiview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.calverex.smart.camera.uiview.utils.MatrixTranslateUtils;
import com.calverex.smart.ipc.camera.ui.R;

public class CameraFullToolBar extends RelativeLayout {

    private View mToobarView;

    public CameraFullToolBar(Context context) {
        super(context);
        init(context);
    }

    public CameraFullToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CameraFullToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null root means the XML root's layout params are dropped, and addView applies this
        // RelativeLayout's defaults.
        mToobarView = layoutInflater.inflate(R.layout.j2, null);
        addView(mToobarView);
    }

    public void childViewVisibility(int id, int visibility) {
        // Throws if the id is not in the toolbar layout, because findViewById then returns null.
        mToobarView.findViewById(id).setVisibility(visibility);
    }

    public void controlClarityState(boolean enable) {
        mToobarView.findViewById(R.id.l0).setEnabled(enable);
        mToobarView.findViewById(R.id.l0).setAlpha(enable? 1.0f : 0.5f);
    }

    public void controlMuteState(boolean enable) {
        mToobarView.findViewById(R.id.m0).setEnabled(enable);
        mToobarView.findViewById(R.id.m0).setAlpha(enable? 1.0f : 0.5f);
    }

    public View getChildView(int id) {
        return mToobarView.findViewById(id);
    }

    public void otherControllerEnableState(boolean isEnable) {
        controlMuteState(isEnable);
        controlClarityState(isEnable);
    }

    public void showMuteLoading(boolean isShow) {
        // Mute and its loading view always take opposite states, e.g. isShow true hides m0 and
        // shows D7.
        mToobarView.findViewById(R.id.m0).setVisibility(isShow?GONE:VISIBLE);
        mToobarView.findViewById(R.id.D7).setVisibility(isShow?VISIBLE:GONE);
    }

    public void translateIn() {
        MatrixTranslateUtils matrixTranslateUtils = new MatrixTranslateUtils();

        // TranslationY runs from 0 to -46 with the values passed directly rather than through
        // DensityUtil, and visibility turns GONE only after the slide ends.
        matrixTranslateUtils.translateOut(this, new MatrixTranslateUtils.TranslateCallback() {
            @Override
            public void onAnimationEnd() {
                CameraFullToolBar.this.setVisibility(GONE);
            }

            @Override
            public void onAnimationStart() {

            }
        }, "TranslationY", 0,-46);
    }

    public void translateOut() {
        MatrixTranslateUtils matrixTranslateUtils = new MatrixTranslateUtils();

        matrixTranslateUtils.translateOut(this, new MatrixTranslateUtils.TranslateCallback() {
            @Override
            public void onAnimationEnd() {

            }

            @Override
            public void onAnimationStart() {
                CameraFullToolBar.this.setVisibility(VISIBLE);
            }
        }, "TranslationY", -46,0);
    }

}
