package com.calverex.smart.camera.uiview.dialog;

/** Fills a dialog's view once it is made. */
public interface IViewConvertListener {
    void convertView(ViewHolder holder, BaseDialog dialog);
}
