package com.calverex.smart.plugin.tunipetsdetectionmanager.bean;

/** A checked pet photo: whether its quality is low and why (a PetsDetectCheckError code). */
public class DetectResult {
    public String imagePath;
    public boolean lowQuality;
    public int lowQualityReason;
}
