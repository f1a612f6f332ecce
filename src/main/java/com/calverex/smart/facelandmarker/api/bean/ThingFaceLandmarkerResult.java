/*
 * Holds the faces found in one image in final fields. The constructor stores each list as passed,
 * without a copy, so if a caller later changes a list, this result changes too.
 */
package com.calverex.smart.facelandmarker.api.bean;

import java.util.List;
import java.util.Optional;

/** The faces of one image: each face's landmarks, blendshapes, transformation matrix and rects. */
public class ThingFaceLandmarkerResult {
    public final long timestampMs;
    /**
     * The outer list has one entry per face. Each inner list holds that face's landmarks.
     */
    public final List<List<ThingNormalizedLandmark>> faceLandmarks;
    public final List<List<ThingCategory>> faceBlendshapes;
    /**
     * Optional, so the matrices can be absent as a whole. Each float array is one face's matrix.
     */
    public final Optional<List<float[]>> facialTransformationMatrixes;
    public final List<ThingLandmarkRects> rects;

    public ThingFaceLandmarkerResult(long timestampMs, List<List<ThingNormalizedLandmark>> faceLandmarks,
                                     List<List<ThingCategory>> faceBlendshapes,
                                     Optional<List<float[]>> facialTransformationMatrixes,
                                     List<ThingLandmarkRects> rects) {
        this.timestampMs = timestampMs;
        this.faceLandmarks = faceLandmarks;
        this.faceBlendshapes = faceBlendshapes;
        this.facialTransformationMatrixes = facialTransformationMatrixes;
        this.rects = rects;
    }
}
