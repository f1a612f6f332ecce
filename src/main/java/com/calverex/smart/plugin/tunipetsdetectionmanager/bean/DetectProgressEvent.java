package com.calverex.smart.plugin.tunipetsdetectionmanager.bean;

/** The pet face model's download progress, in percent, as the page is told it. */
public class DetectProgressEvent {
    public int progress;
}
