package com.calverex.smart.plugin.tuniinteractionmanager.bean;

/** The answer of an action sheet: the index of the tapped item. */
public class ActionSheetCallback {
    public int tapIndex;
}
