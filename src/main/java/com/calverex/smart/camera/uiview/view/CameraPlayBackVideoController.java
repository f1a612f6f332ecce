/*
 * Builds a playback control strip from layout o2 and reports taps on its children to one
 * OnChildClickListener by view id. Taps on five children go through RXClickUtils.bindClick to
 * rxOnClick. The child C4 has its own click listener that passes through
 * RXClickUtils.debounceClick and always reports R.id.C4. The other public methods look children up
 * by id on every call and change their image, visibility, enabled state, alpha or animation. Only
 * the image views C4 and J5 are held in fields.
 */
package com.calverex.smart.camera.uiview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calverex.smart.camera.uiview.utils.ThemeUtils;
import com.calverex.smart.camera.utils.RXClickUtils;
import com.calverex.smart.ipc.camera.ui.R;

/**
 * @Description: 录像回放Video控制器
 */
public class CameraPlayBackVideoController extends FrameLayout implements RXClickUtils.IRxCallback {

    /**
     * Image view C4, whose picture recordState swaps between a fixed drawable and a theme-resolved
     * one.
     */
    private ImageView mIvRecord;
    private View mCloudLayout;
    /**
     * Same view as id J5; setVFullScreenClicked animates it and setVFullScreenVisibility shows or
     * hides it.
     */
    private ImageView VFullScreen;
    private boolean isHFullScreenClicked = false;

    /**
     * Single receiver of every child click; while it is null, taps are dropped.
     */
    private OnChildClickListener onChildClickListener;

    public CameraPlayBackVideoController(@NonNull Context context) {
        this(context, null);
    }

    public CameraPlayBackVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraPlayBackVideoController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Because inflate is given this as parent, it attaches the layout and returns this
        // controller itself, so getChildView and the setChild methods search the whole controller.
        mCloudLayout = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.o2, this);
        mIvRecord = mCloudLayout.findViewById(R.id.C4);
        VFullScreen = mCloudLayout.findViewById(R.id.J5);
        // Clicks on these five ids arrive in rxOnClick, which reports the clicked view's own id.
        RXClickUtils.bindClick(getChildView(R.id.D4), this);
        RXClickUtils.bindClick(getChildView(R.id.y4), this);
        RXClickUtils.bindClick(getChildView(R.id.z4), this);
        RXClickUtils.bindClick(getChildView(R.id.R4), this);
        RXClickUtils.bindClick(getChildView(R.id.J5), this);
        // C4 is wired separately, so its clicks reach the listener only through the debounceClick
        // wrapper and never through rxOnClick.
        getChildView(R.id.C4).setOnClickListener(view -> RXClickUtils.debounceClick(() -> {
            if (onChildClickListener != null) {
                onChildClickListener.onCameraVideoControllerChildClick(R.id.C4);
            }
        }));
    }

    /**
     * Returns null if the id is not in the inflated layout.
     */
    public View getChildView(@IdRes int viewId) {
        return mCloudLayout.findViewById(viewId);
    }

    public void recordState(boolean state) {
        if (state) {
            mIvRecord.setImageResource(R.drawable.camera_recording);
        } else {
            // For false, the image comes from the resourceId of the TypedValue that ThemeUtils
            // returns for attribute z, so it follows the current theme.
            TypedValue typedValueByAttribute = ThemeUtils.getTypedValueByAttribute(getContext(), R.attr.z);
            mIvRecord.setImageResource(typedValueByAttribute.resourceId);
        }
    }

    @Override
    public void rxOnClick(@NonNull View v) {
        // The listener is read at click time, so setting it after init still takes effect.
        if (onChildClickListener != null) {
            onChildClickListener.onCameraVideoControllerChildClick(v.getId());
        }
    }


    /**
     * 设置子控件透明度
     *
     * @param alpha   透明度
     * @param viewIds 控件ID
     */
    public void setChildAlpha(float alpha, @IdRes int... viewIds) {
        // Every id passed must exist in the inflated layout; a missing one gives a null child, and
        // setAlpha then throws a NullPointerException.
        for (int viewId : viewIds) {
            View childView = mCloudLayout.findViewById(viewId);
            childView.setAlpha(alpha);
        }
    }

    public void setChildEnabled(boolean enabled, @IdRes int... viewIds) {
        for (int viewId : viewIds) {
            View childView = mCloudLayout.findViewById(viewId);
            childView.setEnabled(enabled);
            // Enabled children are drawn fully opaque and disabled ones at half alpha; for
            // example, setChildEnabled(false, id) leaves the child at 0.5.
            childView.setAlpha(enabled ? 1.0F : 0.5F);
        }
    }

    public void setChildGone(@IdRes int... viewIds) {
        for (int viewId : viewIds) {
            View childView = mCloudLayout.findViewById(viewId);
            childView.setVisibility(GONE);
        }
    }

    public void setChildVisible(@IdRes int... viewIds) {
        for (int viewId : viewIds) {
            View childView = mCloudLayout.findViewById(viewId);
            childView.setVisibility(VISIBLE);
        }
    }

    /**
     * Sets R4's enabled state and alpha together: true gives enabled at alpha 1.0, false gives
     * disabled at 0.5.
     */
    public void setHFullScreenEnable(boolean e) {
        setChildEnabled(e, R.id.R4);
        setChildAlpha(e ? 1.0F : 0.5F, R.id.R4);
    }

    /**
     * Hiding R4 also disables it. A later setChildVisible(R.id.R4) on its own would show it
     * disabled at half alpha until setHFullScreenEnable(true) runs.
     */
    public void setHFullScreenVisibility(boolean visible) {
        if (visible) {
            setChildVisible(R.id.R4);
            setHFullScreenEnable(true);
        } else {
            setChildGone(R.id.R4);
            setHFullScreenEnable(false);
        }
    }

    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    /**
     * Each call loads a fresh animation, anim b for true and anim c for false, and starts it on
     * the J5 view; the flag is kept in isHFullScreenClicked.
     */
    public void setVFullScreenClicked(boolean isHFullScreenClicked) {
        this.isHFullScreenClicked = isHFullScreenClicked;
        Animation anim = isHFullScreenClicked ?
                AnimationUtils.loadAnimation(getContext(), R.anim.b) :
                AnimationUtils.loadAnimation(getContext(), R.anim.c);
        VFullScreen.startAnimation(
                anim
        );
    }

    /**
     * Same pattern as setHFullScreenVisibility, applied to J5: shown means enabled at alpha 1.0,
     * and hidden means GONE, disabled and at 0.5.
     */
    public void setVFullScreenVisibility(boolean visible) {
        if (visible) {
            setChildVisible(R.id.J5);
            setChildEnabled(true, R.id.J5);
        } else {
            setChildGone(R.id.J5);
            setChildEnabled(false, R.id.J5);
        }
    }

    public interface OnChildClickListener {
        /**
         * click event
         *
         * @param id IdRes
         */
        void onCameraVideoControllerChildClick(@IdRes int id);
    }
}
