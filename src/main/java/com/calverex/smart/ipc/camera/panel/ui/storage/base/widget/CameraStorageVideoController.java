/*
 * Playback control bar whose layout is inflated directly into this FrameLayout. Seven child
 * buttons are bound through RXClickUtils with this view as callback, and every click is passed
 * unchanged to the registered OnChildClickListener, which has to tell the buttons apart by view
 * id. The host swaps the record and vertical full-screen icons, and enables, dims or hides buttons
 * by id, as playback state changes.
 */
package com.calverex.smart.ipc.camera.panel.ui.storage.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calverex.smart.camera.uiview.utils.ThemeUtils;
import com.calverex.smart.camera.utils.RXClickUtils;
import com.calverex.smart.ipc.camera.panel.ui.R;

/**
 * 设备端录像回放相机录像控制工具类
 */

public class CameraStorageVideoController extends FrameLayout implements RXClickUtils.IRxCallback {

    private OnChildClickListener childClickListener;

    private View contentView;
    private ImageView recordIcon;
    private ImageView fullScreenIcon;

    public CameraStorageVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraStorageVideoController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the layout and returns this view, so findChildView
        // searches the whole controller.
        contentView = inflater.inflate(R.layout.u, this);

        recordIcon = contentView.findViewById(R.id.D0);
        fullScreenIcon = contentView.findViewById(R.id.C0);

        // Bound before any listener is set; until setOnChildClickListener is called, rxOnClick
        // drops the clicks.
        RXClickUtils.bindClick(findChildView(R.id.D0), this);
        RXClickUtils.bindClick(findChildView(R.id.F0), this);
        RXClickUtils.bindClick(findChildView(R.id.m0), this);
        RXClickUtils.bindClick(findChildView(R.id.t0), this);
        RXClickUtils.bindClick(findChildView(R.id.G2), this);
        RXClickUtils.bindClick(findChildView(R.id.C0), this);
        RXClickUtils.bindClick(findChildView(R.id.y0), this);
    }

    public View findChildView(@IdRes int id) {
        return contentView.findViewById(id);
    }

    /**
     * 设置录制状态
     *
     * @param recording
     */
    public void setRecordState(boolean recording) {
        if (recording) {
            recordIcon.setImageResource(com.calverex.smart.ipc.camera.ui.R.drawable.camera_storage_record_red);
        } else {
            // When not recording, the icon is resolved from the current theme's attribute so it
            // follows the theme, while the recording icon is one fixed drawable.
            TypedValue recordTypedValue = ThemeUtils.getTypedValueByAttribute(getContext(), com.calverex.smart.ipc.camera.ui.R.attr.H);
            recordIcon.setImageResource(recordTypedValue.resourceId);
        }
    }

    /**
     * 设置某些按钮可用
     *
     * @param enabled
     */
    public void setChildEnabled(boolean enabled, @IdRes int... resIds) {
        // Each id must exist in the inflated layout: findViewById returns null for a missing one
        // and the call throws. Disabled buttons are drawn at alpha 0.5 so the state can be seen.
        for (int i = 0; i < resIds.length; i++) {
            View view = contentView.findViewById(resIds[i]);
            view.setEnabled(enabled);
            view.setAlpha(enabled ? 1 : 0.5f);
        }
    }

    @Override
    public void rxOnClick(View view) {
        if (childClickListener != null) {
            childClickListener.onCameraVideoControllerChildClick(view);
        }
    }

    public void setChildGone(@IdRes int... resIds) {
        // Same precondition as setChildEnabled: every id must be in the inflated layout. Nothing
        // in this class makes the buttons visible again.
        for (int i = 0; i < resIds.length; i++) {
            View view = contentView.findViewById(resIds[i]);
            view.setVisibility(GONE);
        }
    }

    public void setOnChildClickListener(OnChildClickListener gestureCallback) {
        this.childClickListener = gestureCallback;
    }

    /**
     * 设置纵向全屏按钮状态
     *
     * @param isFull
     */
    public void setVerticalFullScreenState(boolean isFull) {
        if (isFull) {
            fullScreenIcon.setImageResource(ThemeUtils.getTypedValueByAttribute(getContext(), com.calverex.smart.ipc.camera.ui.R.attr.D).resourceId);
        } else {
            fullScreenIcon.setImageResource(ThemeUtils.getTypedValueByAttribute(getContext(), com.calverex.smart.ipc.camera.ui.R.attr.G).resourceId);
        }
    }

    /**
     * Receives the clicked child itself rather than a button type, so implementations switch on
     * its getId().
     */
    public interface OnChildClickListener {
        void onCameraVideoControllerChildClick(View view);
    }
}
