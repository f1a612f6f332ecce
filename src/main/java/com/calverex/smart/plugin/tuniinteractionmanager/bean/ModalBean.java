package com.calverex.smart.plugin.tuniinteractionmanager.bean;

/** A modal to show: texts, button texts and colours, its style (1: with an input) and where it shows. */
public class ModalBean {
    public String title;
    public String content;
    public String confirmText;
    public String confirmColor;
    public boolean showCancel;
    public String cancelText;
    public String cancelColor;
    public int modalStyle;
    public boolean isShowGlobal;
    public InputAttr inputAttr;

    /** How the input of an input modal looks. */
    public static class InputAttr {
        public String placeholder;
        public String placeHolderColor;
        public String backgroundColor;
        public String textColor;
    }
}
