package com.calverex.smart.image.distortion.api;

/**
 * Told when an image's distortion has been corrected.
 */
public interface ImageDistortionCallback {
}
