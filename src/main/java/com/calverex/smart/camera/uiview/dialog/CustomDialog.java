package com.calverex.smart.camera.uiview.dialog;

/** A dialog whose view is filled by the listener it is given (setViewConvertListener). */
public class CustomDialog extends BaseDialog {

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        if (mViewConvertListener != null) {
            mViewConvertListener.convertView(holder, dialog);
        }
    }
}
