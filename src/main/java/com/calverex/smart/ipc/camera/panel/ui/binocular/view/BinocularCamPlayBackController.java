/*
 * Inflates the playback button layout into this frame and binds each child listed in CHILDREN to
 * one click callback, which passes the tapped child's id to a single listener. The remaining
 * methods enable, hide, show or restyle children by id, so every id given must exist in the
 * inflated layout: findViewById returns null otherwise and the call throws.
 */
package com.calverex.smart.ipc.camera.panel.ui.binocular.view;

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
import com.calverex.smart.ipc.camera.panel.ui.R;

/**
 * The binocular camera's playback controller (layout camera_binocular_controller): play or pause (M0), sound (K0),
 * snapshot (F0), record (D0), delete (w0), download (x0) and full screen (H0); a tap on one is told with its id.
 */
public class BinocularCamPlayBackController extends FrameLayout implements RXClickUtils.IRxCallback {
    /**
     * Only these ids are bound in the constructor; a child added to the layout but missing here
     * never reaches the listener.
     */
    private static final int[] CHILDREN = {R.id.M0, R.id.K0, R.id.F0, R.id.D0, R.id.w0, R.id.x0, R.id.H0};

    /**
     * Null until set, and taps made before then are dropped.
     */
    private OnChildClickListener onChildClickListener;

    public BinocularCamPlayBackController(@NonNull Context context) {
        this(context, null);
    }

    public BinocularCamPlayBackController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflation must come before the binding loop, because the loop looks the children up
        // among the inflated views.
        LayoutInflater.from(context).inflate(com.example.smarthome.R.layout.camera_binocular_controller, this);
        for (int id : CHILDREN) {
            RXClickUtils.bindClick(getChild(id), this);
        }
    }

    public View getChild(@IdRes int id) {
        return findViewById(id);
    }

    @Override
    public void rxOnClick(@NonNull View view) {
        if (onChildClickListener != null) {
            // Only the id is passed, so the listener tells buttons apart by comparing it with the
            // same R.id constants.
            onChildClickListener.onCameraVideoControllerChildClick(view.getId());
        }
    }

    /** Disabled children are drawn at half alpha. */
    public void setChildEnabled(boolean enabled, @IdRes int... ids) {
        for (int id : ids) {
            View child = getChild(id);
            child.setEnabled(enabled);
            child.setAlpha(enabled ? 1f : 0.5f);
        }
    }

    public void setChildGone(@IdRes int... ids) {
        for (int id : ids) {
            // GONE, unlike INVISIBLE, also removes the child from layout, so it takes no space.
            getChild(id).setVisibility(GONE);
        }
    }

    public void setChildVisible(@IdRes int... ids) {
        for (int id : ids) {
            getChild(id).setVisibility(VISIBLE);
        }
    }

    /** The record button shows whether a recording runs. */
    public void setRecording(boolean recording) {
        ((ImageView) getChild(R.id.D0)).setImageResource(recording
                ? com.calverex.smart.ipc.camera.ui.R.drawable.camera_recording
                : com.example.smarthome.R.drawable.camera_operation_record);
    }

    public void setHFullScreenEnable(boolean enabled) {
        // Going through setChildEnabled means the full-screen button is dimmed as well as
        // disabled.
        setChildEnabled(enabled, R.id.H0);
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        // One listener at a time: a later call replaces the earlier one, and passing null clears
        // it.
        onChildClickListener = listener;
    }

    public interface OnChildClickListener {
        void onCameraVideoControllerChildClick(@IdRes int id);
    }
}
