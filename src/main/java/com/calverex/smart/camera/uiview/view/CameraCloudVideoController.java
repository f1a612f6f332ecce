/*
 * Cloud video control bar built like the storage variant: it inflates its own layout, binds five
 * children through RXClickUtils with itself as callback, and reports clicks to a single
 * OnChildClickListener, here by view id only. The record icon uses a fixed drawable while
 * recording and otherwise a drawable resolved through ThemeUtils, so the idle icon depends on the
 * context it is resolved from.
 */
package com.calverex.smart.camera.uiview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calverex.smart.camera.uiview.utils.ThemeUtils;
import com.calverex.smart.camera.utils.RXClickUtils;
import com.calverex.smart.ipc.camera.ui.R;

public class CameraCloudVideoController extends FrameLayout implements RXClickUtils.IRxCallback {

    private View                 mCloudLayout;
    private ImageView            mIvRecord;
    private OnChildClickListener onChildClickListener;

    public CameraCloudVideoController(@NonNull Context context) {
        this(context, null);
    }

    public CameraCloudVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraCloudVideoController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // inflate with this as root attaches the content and returns this view, so mCloudLayout
        // refers to the controller itself.
        mCloudLayout = layoutInflater.inflate(R.layout.k2, this);
        mIvRecord = mCloudLayout.findViewById(R.id.C4);
        RXClickUtils.bindClick(getChildView(R.id.B4), this);
        RXClickUtils.bindClick(getChildView(R.id.D4), this);
        RXClickUtils.bindClick(getChildView(R.id.C4), this);
        RXClickUtils.bindClick(getChildView(R.id.y4), this);
        RXClickUtils.bindClick(getChildView(R.id.z4), this);
    }

    public View getChildView(@IdRes int id) {
        return mCloudLayout.findViewById(id);
    }

    public void recordState(boolean isRecording) {
        if (isRecording) {
            mIvRecord.setImageResource(R.drawable.camera_recording);
        } else {
            // The resourceId for attribute z is looked up through ThemeUtils from the view's
            // context on every call rather than cached.
            mIvRecord.setImageResource(ThemeUtils.getTypedValueByAttribute(getContext(), R.attr.z).resourceId);
        }
    }

    @Override
    public void rxOnClick(View v) {
        if (onChildClickListener != null) {
            // Only the id reaches the listener, so callers compare it against R.id values rather
            // than holding view references.
            onChildClickListener.onCameraVideoControllerChildClick(v.getId());
        }
    }

    /**
     * Ids not found in the layout make findViewById return null and the loop throws; an empty id
     * list changes nothing; disabled children are dimmed to alpha 0.5.
     */
    public void setChildEnabled(boolean enable, @IdRes int... resId) {
        for (int id : resId) {
            View view = mCloudLayout.findViewById(id);
            view.setEnabled(enable);
            view.setAlpha(enable ? 1.0f : 0.5f);
        }
    }

    public void setChildGone(@IdRes int... resId) {
        for (int id : resId) {
            mCloudLayout.findViewById(id).setVisibility(GONE);
        }
    }

    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    public interface OnChildClickListener {
        public void onCameraVideoControllerChildClick(@IdRes int id);
    }
}
