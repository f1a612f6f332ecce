/*
 * Cloud-storage playback control bar: init inflates its layout into this FrameLayout, keeps the
 * record icon, and binds five child views through RXClickUtils with this object as callback.
 * Clicks arrive in rxOnClick and go to the one registered OnChildClickListener as the clicked
 * View. Callers then drive the bar by id, enabling, dimming or hiding children, and swap the
 * record icon with recordState.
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

import com.calverex.smart.camera.utils.RXClickUtils;
import com.calverex.smart.ipc.camera.ui.R;

public class CameraCloudStorageVideoController extends FrameLayout implements RXClickUtils.IRxCallback {

    private View                 mCloudLayout;
    private ImageView            mIvRecord;
    private OnChildClickListener onChildClickListener;

    public CameraCloudStorageVideoController(@NonNull Context context) {
        this(context, null);
    }

    public CameraCloudStorageVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraCloudStorageVideoController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a non-null root, inflate attaches the layout and returns the root, so mCloudLayout
        // is this controller itself and later lookups search its whole subtree.
        mCloudLayout = layoutInflater.inflate(R.layout.m2, this);
        mIvRecord = mCloudLayout.findViewById(R.id.C4);
        // getChildView reads mCloudLayout, so the binding calls must come after the assignment
        // above.
        RXClickUtils.bindClick(getChildView(R.id.A4), this);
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
            mIvRecord.setImageResource(R.drawable.camera_cloud_storage_recording);
        } else {
            mIvRecord.setImageResource(R.drawable.camera_cloud_storage_record_white);
        }
    }

    @Override
    public void rxOnClick(View v) {
        // Clicks that arrive before a listener is set are dropped.
        if (onChildClickListener != null) {
            onChildClickListener.onCameraVideoControllerChildClick(v);
        }
    }

    /**
     * Each id must exist in the inflated layout, or findViewById returns null and the call throws;
     * disabled children are drawn at half alpha, e.g. setChildEnabled(false, id) gives alpha 0.5,
     * and an empty id list changes nothing.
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
        public void onCameraVideoControllerChildClick(View v);
    }
}
