package com.calverex.smart.image.distortion.api.bean;

/**
 * What the image distortion (lens correction) service is started with.
 */
public class ImageDistortionInitBean {
}
