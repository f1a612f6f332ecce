/*
 * Base for bottom-anchored dialog fragments whose layout, size, dim, gravity, animation and cancel
 * behaviour are set through chained setters before the dialog is shown. onCreate picks an untitled
 * style. onCreateView inflates the chosen layout and hands its ViewHolder to the subclass's
 * convertView. onActivityCreated then applies the stored window settings. The setters only write
 * fields, so a value set after onActivityCreated has run does not reach the window.
 */
package com.calverex.smart.camera.uiview.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.fragment.app.DialogFragment;

import com.calverex.smart.camera.uiview.utils.DensityUtil;
import com.calverex.smart.ipc.camera.ui.R;

public abstract class BaseDialog extends DialogFragment {
    private static final float DEFAULT_DIMAMOUNT = 0.5f;
    @LayoutRes
    private int mLayoutId;
    protected IViewConvertListener mViewConvertListener;
    //窗口背景
    private float dimAmount = DEFAULT_DIMAMOUNT;
    //位置
    private int gravity = Gravity.BOTTOM;
    //宽高
    private int width, height;
    //点外边是否可取消
    private boolean isOutCancel = true;
    @StyleRes
    private int animRes;

    /**
     * Runs from onActivityCreated, once the dialog's window exists. Zero means unset here: a zero
     * height becomes WRAP_CONTENT, a zero width MATCH_PARENT, and a zero animRes the default
     * DialogAnimation style. Height is converted from dp through DensityUtil, while width goes to
     * setLayout as given.
     */
    private void initParams() {
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = dimAmount;
            int layoutHeight = height != 0 ? DensityUtil.dip2px(height) : 0;
            if (height != 0) window.setAttributes(params);
            window.setGravity(gravity);
            if (animRes == 0) animRes = R.style.DialogAnimation;
            window.setWindowAnimations(animRes);
            if (width == 0) width = ViewGroup.LayoutParams.MATCH_PARENT;
            if (layoutHeight == 0) layoutHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setLayout(width, layoutHeight);
        }
        // One flag drives both outside-touch cancelling and setCancelable, so false also stops the
        // back key from dismissing the dialog.
        if (getDialog() != null) getDialog().setCanceledOnTouchOutside(isOutCancel);
        setCancelable(isOutCancel);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initParams();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mLayoutId must already be set through setLayoutId, because a zero id names no layout to
        // inflate.
        View view = inflater.inflate(mLayoutId, container, false);
        convertView(ViewHolder.create(view), this);
        return view;
    }

    public abstract void convertView(ViewHolder holder, final BaseDialog dialog);

    public BaseDialog setAnimRes(@StyleRes int animRes) {
        this.animRes = animRes;
        return this;
    }

    public BaseDialog setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public BaseDialog setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public BaseDialog setHeight(int height) {
        this.height = height;
        return this;
    }

    public BaseDialog setLayoutId(@LayoutRes int layoutId) {
        mLayoutId = layoutId;
        return this;
    }

    public BaseDialog setOutCancel(boolean outCancel) {
        isOutCancel = outCancel;
        return this;
    }

    public BaseDialog setViewConvertListener(IViewConvertListener viewConvertListener) {
        this.mViewConvertListener = viewConvertListener;
        return this;
    }

    public BaseDialog setWidth(int width) {
        this.width = width;
        return this;
    }
}
