package com.calverex.smart.plugin.tunipetsdetectionmanager.bean;

/**
 * A pet photo to check: its path, the share of the picture (percent, 0 for the default) the pet
 * must fill, which pets count (1: cats) and the face's allowed rotation and side angles.
 */
public class DetectParams {
    public String inputImagePath;
    public int objectAreaPercent;
    public int labelAllow;
    public float objectFaceRotationAngle;
    public float objectFaceSideAngle;
}
