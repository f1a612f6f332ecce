/*
 * Vertical column of full-screen buttons for record, talk and snapshot, built in code from
 * inflated row layouts. Record and snap share one row layout, so their image views get distinct
 * ids that getChildView maps back to the cached views. The enable methods disable the buttons that
 * conflict with recording, talking or the play state and dim them to half alpha, while translateIn
 * and translateOut slide the column horizontally and hide or show it around the animation.
 */
package com.calverex.smart.camera.uiview.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.calverex.smart.camera.uiview.utils.DensityUtil;
import com.calverex.smart.camera.uiview.utils.MatrixTranslateUtils;
import com.calverex.smart.camera.uiview.utils.ThemeUtils;
import com.calverex.smart.ipc.camera.ui.R;

public class CameraFullScreenOperateLayout extends LinearLayout {

    private View      fullRecordLayout;

    private View      fullTalkLayout;

    private View      fullSnapLayout;

    private ImageView fullRecordImage;

    private ImageView fullSnapImage;

    private ImageView fullTalkImage;

    private RippleView fullTalkingImage;

    public CameraFullScreenOperateLayout(Context context) {
        super(context);
        init(context);
    }

    public CameraFullScreenOperateLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CameraFullScreenOperateLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);;

        // Two separate inflations of W0 give record and snap their own view trees, since one view
        // instance cannot be added twice.
        fullRecordLayout = layoutInflater.inflate(R.layout.W0, null);
        fullSnapLayout = layoutInflater.inflate(R.layout.W0, null);
        fullTalkLayout = layoutInflater.inflate(R.layout.X0, null);

        LinearLayout.LayoutParams fullRecordParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Each row gets weight 1 so the vertical LinearLayout shares spare height equally among
        // the three.
        fullRecordParams.weight = 1.0f;
        fullRecordLayout.setLayoutParams(fullRecordParams);
        fullRecordImage = fullRecordLayout.findViewById(R.id.m7);
        // Both rows carry the same inner id m7, so each image gets a distinct id here; without it
        // a findViewById for m7 on this layout would find only the first match.
        fullRecordImage.setId(R.id.p0);
        fullRecordImage.setImageResource(ThemeUtils.getTypedValueByAttribute(getContext(), R.attr.z).resourceId);

        LinearLayout.LayoutParams fullSnapParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        fullSnapParams.weight = 1.0f;
        fullSnapLayout.setLayoutParams(fullSnapParams);
        fullSnapImage = fullSnapLayout.findViewById(R.id.m7);
        fullSnapImage.setId(R.id.s0);
        fullSnapImage.setImageResource(ThemeUtils.getTypedValueByAttribute(getContext(), R.attr.A).resourceId);

        LinearLayout.LayoutParams fullTalkParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        fullTalkParams.weight = 1.0f;
        fullTalkLayout.setLayoutParams(fullTalkParams);
        fullTalkImage = fullTalkLayout.findViewById(R.id.t0);
        // The talk row holds both a static talk icon and a RippleView, reachable through ids t0
        // and u0.
        fullTalkingImage = fullTalkLayout.findViewById(R.id.u0);

        // Child order is record, talk, snap, which puts talk in the middle.
        addView(fullRecordLayout);
        addView(fullTalkLayout);
        addView(fullSnapLayout);
    }

    public void allControllerEnableByPlayState(boolean isEnable) {
        allControllerEnableByPlayState(isEnable, true);
    }

    public View getChildView(int id) {
        if (id == R.id.s0) {
            return fullSnapImage;
        }
        if (id == R.id.p0) {
            return fullRecordImage;
        }
        if (id == R.id.t0) {
            return fullTalkImage;
        }
        if (id == R.id.u0) {
            return fullTalkingImage;
        }
        // Any other id, including the original m7, returns null because the images were renamed in
        // init.
        return null;
    }

    public void makeTalkToCenter() {
        // Removes and re-adds the same three rows in init order, so talk ends up in the center
        // whatever changes were made to the children before.
        removeAllViews();
        addView(fullRecordLayout);
        addView(fullTalkLayout);
        addView(fullSnapLayout);
    }

    public void otherControllerEnableByRecordState(boolean isEnable) {
        fullSnapImage.setEnabled(isEnable);
        fullTalkImage.setEnabled(isEnable);
        fullSnapImage.setAlpha(isEnable ? 1.0f : 0.5f);
        fullTalkImage.setAlpha(isEnable ? 1.0f : 0.5f);
    }

    public void otherControllerEnableBySpeakState(boolean isEnable) {
        fullSnapImage.setEnabled(isEnable);
        fullRecordImage.setEnabled(isEnable);
        fullSnapImage.setAlpha(isEnable ? 1.0f : 0.5f);
        fullRecordImage.setAlpha(isEnable ? 1.0f : 0.5f);
    }


    /*录制按钮状态变化*/
    public void recordState(boolean isRecording) {
        if (isRecording) {
            fullRecordImage.setImageResource(R.drawable.camera_recording);
            fullRecordImage.setContentDescription("thing_ipc_record_off");
        } else {
            fullRecordImage.setImageResource(ThemeUtils.getTypedValueByAttribute(getContext(), R.attr.z).resourceId);
            fullRecordImage.setContentDescription("thing_ipc_record_on");
        }
    }

    /*按住说话监听事件*/
    @SuppressLint("ClickableViewAccessibility")
    public void setLongClickLisener(OnLongClickListener onLongClickListener, OnTouchListener onTouchListener) {
        // Long-press and raw touch events both go to the talk image, so the touch listener also
        // sees events such as the release that a long-click listener does not report.
        fullTalkImage.setOnLongClickListener(onLongClickListener);
        fullTalkImage.setOnTouchListener(onTouchListener);
    }

    public void talkState(boolean isRecording) {
    }

    public void translateIn() {
        MatrixTranslateUtils matrixTranslateUtils = new MatrixTranslateUtils();
        // The slide runs through MatrixTranslateUtils.translateOut on TranslationX from 0 to 46 in
        // dip2px units, and the column is hidden in onAnimationEnd, so it stays visible while
        // sliding.
        matrixTranslateUtils.translateOut(this, new MatrixTranslateUtils.TranslateCallback() {
            @Override
            public void onAnimationEnd() {
                CameraFullScreenOperateLayout.this.setVisibility(GONE);
            }

            @Override
            public void onAnimationStart() {

            }
        }, "TranslationX", DensityUtil.dip2px(0),DensityUtil.dip2px(46));
    }

    public void translateOut() {
        MatrixTranslateUtils matrixTranslateUtils = new MatrixTranslateUtils();
        // The column is made visible in onAnimationStart before sliding from -46 to -20 in dip2px
        // units, so a layout hidden by translateIn reappears as the slide begins.
        matrixTranslateUtils.translateOut(this, new MatrixTranslateUtils.TranslateCallback() {
            @Override
            public void onAnimationEnd() {

            }

            @Override
            public void onAnimationStart() {
                CameraFullScreenOperateLayout.this.setVisibility(VISIBLE);
            }
        }, "TranslationX", DensityUtil.dip2px(-46),DensityUtil.dip2px(-20));
    }

    public void allControllerEnableByPlayState(boolean isEnable, boolean isTwoWayState) {
        // Talk follows isEnable alone, while snap and record also need isTwoWayState; e.g. (true,
        // false) leaves talk at alpha 1 and disables snap and record at 0.5.
        fullSnapImage.setEnabled(isEnable&&isTwoWayState);
        fullTalkImage.setEnabled(isEnable);
        fullRecordImage.setEnabled(isEnable&&isTwoWayState);
        fullSnapImage.setAlpha((isEnable&&isTwoWayState) ? 1.0f : 0.5f);
        fullTalkImage.setAlpha(isEnable ? 1.0f : 0.5f);
        fullRecordImage.setAlpha((isEnable&&isTwoWayState) ? 1.0f : 0.5f);
    }
}
