/*
 * Adapts a face landmark helper to the FaceLandmarkerService contract. initialize stores the
 * context and config. detectImage checks that state and the running mode, builds the helper on
 * first use, runs detection and converts the helper's output into bean types. Conversion copies
 * each face's landmarks and blendshape categories into beans and adds per-face pixel rectangles
 * around the lips and around the eyes with eyebrows. Calls go initialize, then detectImage, then
 * release; after release, detectImage reports "not init" until initialize runs again.
 */
package com.calverex.smart.facelandmarker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.calverex.smart.facelandmarker.api.FaceLandmarkerService;
import com.calverex.smart.facelandmarker.api.bean.Config;
import com.calverex.smart.facelandmarker.api.bean.Result;
import com.calverex.smart.facelandmarker.api.bean.ThingCategory;
import com.calverex.smart.facelandmarker.api.bean.ThingFaceLandmarkerResult;
import com.calverex.smart.facelandmarker.api.bean.ThingLandmarkRects;
import com.calverex.smart.facelandmarker.api.bean.ThingNormalizedLandmark;
import com.calverex.smart.facelandmarker.api.bean.ThingRunningMode;
import com.calverex.smart.thingmodule_annotation.ThingService;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import unnamed.FaceLandmarkConnections;
import unnamed.LandmarkCategory;
import unnamed.LandmarkConnection;
import unnamed.NormalizedLandmark;
import unnamed.RunningMode;

@ThingService
public class FaceLandmarkerServiceImpl extends FaceLandmarkerService {

    /**
     * Built on the first detectImage and kept until release; its thresholds, model path, delegate
     * and running mode come from the config present at that first call.
     */
    private FaceLandmarkerHelper landmarker;
    private Config config;

    private Context context;

    /**
     * Set by initialize and cleared by release; detectImage refuses to run while this is false.
     */
    private boolean initialized = false;

    private ExecutorService executor;

    // Bounding box of the given connection sets, scaled to image pixels
    private void computeBounds(RectF out, List<Set<LandmarkConnection>> lines, List<NormalizedLandmark> data, int inputImageWidth, int inputImageHeight) {
        // Min values start at Float.MAX_VALUE so the first landmark visited replaces them, while
        // max values start at zero and so never fall below zero.
        float xMax = 0;
        float yMax = 0;
        float xMin = Float.MAX_VALUE;
        float yMin = Float.MAX_VALUE;

        for (Set<LandmarkConnection> connections : lines) {
            for (LandmarkConnection connection : connections) {
                // Connection endpoints are indexes into this face's landmark list, so data must
                // hold every index the given connection sets reference.
                int start = connection.start();
                int end = connection.end();
                float x1 = data.get(start).x();
                float y1 = data.get(end).y();
                xMin = Math.min(xMin, x1);
                yMin = Math.min(yMin, y1);
                xMax = Math.max(xMax, x1);
                yMax = Math.max(yMax, y1);
            }
        }

        // Normalized coordinates are multiplied by the image size, for example x 0.25 on a
        // 640-pixel-wide image gives left 160.
        out.left = xMin * inputImageWidth;
        out.top = yMin * inputImageHeight;
        out.right = xMax * inputImageWidth;
        out.bottom = yMax * inputImageHeight;
    }

    @RequiresApi
    private Result convertResult(FaceLandmarkerHelper.DetectionOutput result) {
        // A null helper output becomes error code -1 instead of an exception.
        if (null == result) {
            return new Result(-1, "result empty");
        }

        List<List<ThingNormalizedLandmark>> faceLandmarks = new ArrayList<>();
        List<ThingLandmarkRects> rects = new ArrayList<>();
        // One landmark list per detected face; faceLandmarks and rects are filled in the same
        // order, so index i in both lists refers to the same face.
        for (List<NormalizedLandmark> item : result.getResult().faceLandmarks()) {
            List<ThingNormalizedLandmark> thingNormalizedLandmarks = new ArrayList<>();
            for (NormalizedLandmark data : item) {
                thingNormalizedLandmarks.add(new ThingNormalizedLandmark(data.x(), data.y(), data.z(),
                        data.visibility(), data.presence()));
            }
            faceLandmarks.add(thingNormalizedLandmarks);
            ThingLandmarkRects rect = new ThingLandmarkRects();

            // Lips get a box of their own, while both eyes and both eyebrows share one box that
            // spans all four connection sets.
            List<Set<LandmarkConnection>> mutableList = new ArrayList<>();
            mutableList.add(FaceLandmarkConnections.LIPS);
            computeBounds(rect.lipsRect, mutableList, item, result.getInputImageWidth(), result.getInputImageHeight());

            List<Set<LandmarkConnection>> mutableList2 = new ArrayList<>();
            mutableList2.add(FaceLandmarkConnections.LEFT_EYE);
            mutableList2.add(FaceLandmarkConnections.RIGHT_EYE);
            mutableList2.add(FaceLandmarkConnections.LEFT_EYEBROW);
            mutableList2.add(FaceLandmarkConnections.RIGHT_EYEBROW);
            computeBounds(rect.eyeRect, mutableList2, item, result.getInputImageWidth(), result.getInputImageHeight());

            rects.add(rect);
        }

        List<List<ThingCategory>> faceBlendshapes = new ArrayList<>();
        // Blendshapes are optional in the helper output; when absent, the result carries an empty
        // list rather than null.
        Optional<List<List<LandmarkCategory>>> optional = result.getResult().faceBlendshapes();
        if (optional.isPresent()) {
            List<List<LandmarkCategory>> categories = optional.get();
            for (List<LandmarkCategory> category : categories) {
                List<ThingCategory> thingCategories = new ArrayList<>();
                for (LandmarkCategory categoryItem : category) {
                    thingCategories.add(new ThingCategory(categoryItem.score(), categoryItem.index(),
                            categoryItem.categoryName(), categoryItem.displayName()));
                }
                faceBlendshapes.add(thingCategories);
            }
        }
        ThingFaceLandmarkerResult thingFaceLandmarkerResult = new ThingFaceLandmarkerResult(result.getResult().timestampMs(),
                faceLandmarks,
                faceBlendshapes,
                result.getResult().transformationMatrixes(),
                rects);
        // Success is reported as status 0 with an empty message, alongside the inference time and
        // input size taken from the helper output.
        return new Result(thingFaceLandmarkerResult, result.getInferenceTime(), result.getInputImageHeight(),
                result.getInputImageWidth(), 0, "");
    }

    /**
     * Any value other than the three handled, including null, falls back to IMAGE.
     */
    private RunningMode toRunningMode(ThingRunningMode mode) {
        if (mode == ThingRunningMode.IMAGE) {
            return RunningMode.IMAGE;
        } else if (mode == ThingRunningMode.LIVE_STREAM) {
            return RunningMode.LIVE_STREAM;
        } else if (mode == ThingRunningMode.VIDEO) {
            return RunningMode.VIDEO;
        }
        return RunningMode.IMAGE;
    }

    /**
     * Does nothing when a helper already exists, so a later call's running mode and listener are
     * ignored until release clears the helper.
     */
    private void ensureLandmarker(RunningMode runningMode, FaceLandmarkerHelper.LandmarkerListener listener) {
        if (null == landmarker) {
            landmarker = new FaceLandmarkerHelper(config.modelInfo.faceDetectionThreshold,
                    config.modelInfo.faceTrackingThreshold,
                    config.modelInfo.facePresenceThreshold,
                    config.modelInfo.maxNumFaces,
                    config.modelInfo.modelPath,
                    config.currentDelegate,
                    runningMode,
                    context,
                    listener
            );
        }
    }

    @Override
    @RequiresApi
    public Result detectImage(@NonNull Bitmap image) {
        if (!initialized) {
            return new Result(-1, "not init");
        }

        // Only IMAGE mode is served by this method; a config asking for video or live stream gets
        // code -3.
        if (config.runningMode != ThingRunningMode.IMAGE) {
            return new Result(-3, "runningMode is error");
        }

        RunningMode runningMode = toRunningMode(config.runningMode);
        // No listener is passed because the detection result comes back as the return value of
        // detectImage.
        ensureLandmarker(runningMode, null);
        FaceLandmarkerHelper.DetectionOutput result = landmarker.detectImage(image);
        return convertResult(result);
    }

    @Override
    public void initialize(Context context, @NonNull Config config) {
        this.context = context;
        this.config = config;
        initialized = true;
        executor = Executors.newSingleThreadExecutor();
    }

    @Override
    public void release() {
        // Waits with no time limit for queued executor tasks; an interrupt ends the wait early, is
        // swallowed, and teardown continues.
        executor.shutdown();

        try {
            executor.awaitTermination(Long.MAX_VALUE, TimeUnit.NANOSECONDS);
        } catch (InterruptedException ignored) {
        }

        config = null;
        initialized = false;

        // The helper is cleared before its reference is dropped so that the next detectImage
        // builds a fresh one.
        if (landmarker != null) {
            landmarker.clear();
        }
        landmarker = null;
    }

}
