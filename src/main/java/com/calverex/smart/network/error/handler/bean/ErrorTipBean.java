/*
 * Holds one error tip's settings as plain mutable fields with getters and setters: a type code,
 * the UI object, the message and button texts, a showing flag and a dismiss listener, with no
 * validation or locking.
 */
package com.calverex.smart.network.error.handler.bean;

import com.calverex.smart.network.error.handler.listener.OnErrorTipDismissListener;

import unnamed.ErrorUI;

/**
 * One error tip: its type (see BusinessErrorHelper), its text and buttons, and the UI that shows it.
 */
public class ErrorTipBean {
    /**
     * Defaults to 0 until setType is called.
     */
    private int type;
    private ErrorUI errorUI;
    private String tip;
    private String confirmContent;
    private String cancelContent;
    /**
     * Starts false, and only setShowing changes it.
     */
    private boolean showing;
    /**
     * Null until setOnDismissListener is called, so callers must check before calling onDismiss.
     */
    private OnErrorTipDismissListener onDismissListener;

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public ErrorUI getErrorUI() { return errorUI; }
    public void setErrorUI(ErrorUI errorUI) { this.errorUI = errorUI; }
    public String getTip() { return tip; }
    public void setTip(String tip) { this.tip = tip; }
    public String getConfirmContent() { return confirmContent; }
    public void setConfirmContent(String confirmContent) { this.confirmContent = confirmContent; }
    public String getCancelContent() { return cancelContent; }
    public void setCancelContent(String cancelContent) { this.cancelContent = cancelContent; }
    public boolean isShowing() { return showing; }
    public void setShowing(boolean showing) { this.showing = showing; }
    public OnErrorTipDismissListener getOnDismissListener() { return onDismissListener; }
    public void setOnDismissListener(OnErrorTipDismissListener listener) { this.onDismissListener = listener; }
}
