package com.calverex.smart.plugin.tunidifflayermanager.bean;

/** Whether the native views of a page take no touches, and the page's id. */
public class NativeDisabledParam {
    public boolean nativeDisabled;
    public String pageId;
}
