/*
 * Stand-in for MediaPipe's face landmarker result: the faces found in one image (the stand-in
 * landmarker finds none), with no blendshapes and no transformation matrixes.
 */
package com.google.mediapipe.tasks.vision.facelandmarker;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

import unnamed.LandmarkCategory;
import unnamed.NormalizedLandmark;

public final class FaceLandmarkerResult {
    private final long timestampMs;

    FaceLandmarkerResult(long timestampMs) {
        this.timestampMs = timestampMs;
    }

    public long timestampMs() {
        return timestampMs;
    }

    public List<List<NormalizedLandmark>> faceLandmarks() {
        return Collections.emptyList();
    }

    public Optional<List<List<LandmarkCategory>>> faceBlendshapes() {
        return Optional.empty();
    }

    public Optional<List<float[]>> transformationMatrixes() {
        return Optional.empty();
    }
}
