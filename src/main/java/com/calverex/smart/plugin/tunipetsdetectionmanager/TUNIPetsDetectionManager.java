/*
 * Checks whether a pet photo is good enough to use, and reports each verdict to the front end
 * through success or error channel callbacks. petsDetectCreate looks up three services once per
 * flag cycle, initializes object detection and starts loading three models.
 * petsPictureQualityDetectForImage runs a chain of stages: an overexposure check, object model
 * lookup, object detection, pet face and face box model lookups, key point detection, then
 * rotation and profile angle checks. Each stage either ends the request with a low-quality
 * DetectResult, fails it through errorCallback, or starts the next stage from its success
 * callback. petsDetectDestory releases the services and clears the flag so that the next create
 * looks them up again.
 */
package com.calverex.smart.plugin.tunipetsdetectionmanager;

import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.calverex.android.universal.base.ITUNIChannelCallback;
import com.calverex.android.universal.base.PluginResultUtil;
import com.calverex.android.universal.base.ThingPluginResult;
import com.calverex.smart.ai.pets.detection.api.AiPetsDetectionService;
import com.calverex.smart.model.manager.api.AiModelManagerService;
import com.calverex.smart.model.manager.api.bean.ModelCallback;
import com.calverex.smart.plugin.tunicode.bean.TUNIPluginError;
import com.calverex.smart.plugin.tunipetsdetectionmanager.bean.DetectParams;
import com.calverex.smart.plugin.tunipetsdetectionmanager.bean.DetectProgressEvent;
import com.calverex.smart.plugin.tunipetsdetectionmanager.bean.DetectResult;
import com.calverex.smart.plugin.tunipetsdetectionmanager.bean.ModelErrorCode;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.transcode.api.ObjectDetectionService;
import com.calverex.smart.transcode.api.bean.PetsDetectCheckError;
import com.calverex.smart.transcode.api.bean.PetsDetectRequest;
import com.calverex.smart.transcode.api.bean.PetsDetectResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.BaseUniPlugin;
import unnamed.BitmapLoader;
import unnamed.FaceAngleChecker;
import unnamed.OverexposureChecker;
import unnamed.PluginClient;
import unnamed.ServiceLocator;
import unnamed.UniEventDispatcher;

/**
 * Service fields stay null until onServiceInit runs and are set back to null by petsDetectDestory,
 * so each entry point checks them before use.
 */
public class TUNIPetsDetectionManager extends BaseUniPlugin implements ITUNIPetsDetectionManagerSpec {

    private static final String TAG = "TUNIPetsDetectionManager";

    /**
     * Looked up in onServiceInit; only used for detectFaceKeyPoints in the last stage of
     * detection.
     */
    private AiPetsDetectionService petsDetectionService;

    /**
     * Runs the object detection stage. It is the only service given an explicit init with the app
     * context, and petsDetectDestory releases it.
     */
    private ObjectDetectionService objectDetectionService;

    /**
     * Resolves model names to model paths: loadModel during create, and queryModelOfType or
     * queryModel during detection.
     */
    private AiModelManagerService modelManagerService;

    /**
     * Paired with SUB_TYPE to pick the object detection model, both when preloading and in
     * queryModelOfType.
     */
    private static final String MODEL_TYPE = "ObjectDetectModel";

    private static final String SUB_TYPE = "Accuracy";

    /**
     * Its path is passed as the last model argument of detectFaceKeyPoints.
     */
    private static final String MODEL_TYPE_PETS = "PetsFaceDetectModel";

    /**
     * Its path is passed as the face box model argument of detectFaceKeyPoints, ahead of the pet
     * face model path.
     */
    private static final String MODEL_FACE_PETS = "PetsFaceBoxDetectModel";


    public TUNIPetsDetectionManager(PluginClient client) {
        super(client);
    }

    /**
     * Fetches all three services by class name, and any of them may come back null, so callers
     * check the fields afterwards. Calling it again overwrites the fields, and init runs only when
     * the object detection service is present.
     */
    private void onServiceInit() {
        petsDetectionService = (AiPetsDetectionService) ServiceLocator.getService(AiPetsDetectionService.class.getName());
        objectDetectionService = (ObjectDetectionService) ServiceLocator.getService(ObjectDetectionService.class.getName());
        modelManagerService = (AiModelManagerService) ServiceLocator.getService(AiModelManagerService.class.getName());
        if (null != objectDetectionService) {
            objectDetectionService.init(context.getAppContext());
        }
    }

    /**
     * Forwards progress to the front end under this event name; without a uni context the event is
     * dropped.
     */
    public void onPetsDetectProgress(DetectProgressEvent event) {
        if (getUniContext() != null) {
            UniEventDispatcher.dispatch(getUniContext(), "TUNIPetsDetectionManager.onPetsDetectProgress", event);
        }
    }

    /**
     * Static, so one flag is shared by every instance of this class. While it is set, create on
     * any instance skips service lookup and model loading until petsDetectDestory resets it.
     */
    private static  boolean isCreate = false;
    @Override
    public void petsDetectCreate(
            ITUNIChannelCallback<ThingPluginResult> successCallback,
            ITUNIChannelCallback<ThingPluginResult> errorCallback) {
        // The flag is set before the service checks, so after a first call fails on a missing
        // service, a later call goes straight to success without another lookup.
        if (!isCreate) {
            onServiceInit();
            isCreate = true;
            if (petsDetectionService == null || objectDetectionService == null) {
                PluginResultUtil.failWithError(errorCallback, TUNIPluginError.UNDEFINED_SERVICE_ERROR);
                return;
            }

            if (modelManagerService == null) {
                PluginResultUtil.failWithError(errorCallback, TUNIPluginError.UNDEFINED_SERVICE_ERROR);
                return;
            }
            // Prepare the object, pet face and pet face box models ahead of detection.
            modelManagerService.loadModel(MODEL_TYPE, SUB_TYPE, false, new ModelCallback() {
                @Override
                public void onSuccess(String modelPath) {

                }

                @Override
                public void onError(String errorCode, String error) {

                }

                @Override
                public void onProgress(String modelName, int progress) {

                }
            });
            modelManagerService.loadModel(MODEL_TYPE_PETS, null, false, new ModelCallback() {

                @Override
                public void onSuccess(String modelPath) {

                }

                @Override
                public void onError(String errorCode, String error) {

                }

                @Override
                public void onProgress(String modelName, int progress) {

                }
            });
            modelManagerService.loadModel(MODEL_FACE_PETS, null, false, new ModelCallback() {

                @Override
                public void onSuccess(String modelPath) {

                }

                @Override
                public void onError(String errorCode, String error) {

                }

                @Override
                public void onProgress(String modelName, int progress) {

                }
            });
        }
        // Reached both after a first creation and on every repeat call while the flag is set.
        PluginResultUtil.success(successCallback);
    }

    /**
     * Releases each service that is present and nulls its field, then clears the flag. A second
     * call finds the fields already null and only clears the flag again.
     */
    @Override
    public void petsDetectDestory(ITUNIChannelCallback<ThingPluginResult> successCallback, ITUNIChannelCallback<ThingPluginResult> errorCallback) {
        if (objectDetectionService != null) {
            objectDetectionService.release();
            objectDetectionService = null;
        }

        if (petsDetectionService != null) {
            petsDetectionService.onDestroy();
            petsDetectionService = null;
        }

        if (modelManagerService != null) {
            modelManagerService.onDestroy();
            modelManagerService = null;
        }
        isCreate = false;
        PluginResultUtil.success(successCallback);
    }


    /**
     * Answers with a DetectResult whose lowQuality flag and reason come from the first stage that
     * flags the image. Missing services and inference failures go to errorCallback instead. Every
     * result after the overexposure check arrives asynchronously through nested callbacks.
     */
    @RequiresApi
    @Override
    public void petsPictureQualityDetectForImage(@NonNull DetectParams params, ITUNIChannelCallback<ThingPluginResult<DetectResult>> successCallback, ITUNIChannelCallback<ThingPluginResult> errorCallback) {
        // Looks services up lazily when create was never called or destroy cleared them; only
        // petsDetectionService is tested to decide this.
        if (petsDetectionService == null) {
            onServiceInit();
        }

        if (modelManagerService == null) {
            PluginResultUtil.fail(errorCallback, ModelErrorCode.MODEL_SERVICE_EMPTY.getCode(), "AiModelManagerService is null");
            return;
        }

        if (petsDetectionService == null) {
            PluginResultUtil.fail(errorCallback, ModelErrorCode.MODEL_SERVICE_EMPTY.getCode(), "petsDetectionService is null");
            return;
        }

        if (objectDetectionService == null) {
            PluginResultUtil.fail(errorCallback, ModelErrorCode.MODEL_SERVICE_EMPTY.getCode(), "objectDetectionService is null");
            return;
        }
        if (params.inputImagePath == null) {
            PluginResultUtil.fail(errorCallback, ModelErrorCode.FILE_PATH_EMPTY.getCode(), ModelErrorCode.FILE_PATH_EMPTY.getDescription());
            return;
        }
        String url = params.inputImagePath.startsWith("file") ? (params.inputImagePath) : ("file://" + params.inputImagePath);

        // The bitmap is decoded on the calling thread and checked against 0.8f. An overexposed
        // image is reported as a successful result marked low quality, not as an error, and no
        // model is queried.
        if (OverexposureChecker.isOverexposed(BitmapLoader.INSTANCE.loadBitmap(getContext(), Uri.parse(url)), 0.8f)) {
            DetectResult result = new DetectResult();
            result.imagePath = params.inputImagePath;
            result.lowQuality = true;
            result.lowQualityReason = PetsDetectCheckError.IMAGE_OVEREXPOSURE.getCode();
            PluginResultUtil.successWithData(successCallback ,result);
            return;
        }

        // The rest of the chain runs only from onSuccess, where faceModelPath is in fact the
        // object detection model path.
        modelManagerService.queryModelOfType(MODEL_TYPE, SUB_TYPE, new ModelCallback() {
            @Override
            public void onSuccess(String faceModelPath) {
                PetsDetectResult result = new PetsDetectResult();
                // objectAreaPercent is a percentage, and 0 falls back to 0.3. For example, 45 is
                // cast to float before dividing, so 45 / 100 gives 0.45f rather than the integer
                // result 0.
                if (params.objectAreaPercent == 0) {
                    result.ratio = 0.3F;
                }else {
                    result.ratio = (float)(params.objectAreaPercent) / 100;
                }
                result.srcPath = params.inputImagePath;
                result.modelPath = faceModelPath;
                // The list stays empty for any labelAllow other than 1.
                result.LabelAllowList = new ArrayList<>();

                // 1 is Cats type
                if (params.labelAllow == 1) {
                    result.LabelAllowList.add("cat");
                }
                objectDetectionService.detect(result, new IThingDataCallback<PetsDetectRequest>() {
                    @Override
                    public void onSuccess(PetsDetectRequest petsDetectRequest) {
                        // A low-quality verdict from object detection ends the chain as a success
                        // result, with the detector's reason code copied as it is.
                        if (petsDetectRequest.lowQuality) {
                            DetectResult objectResult = new DetectResult();
                            objectResult.imagePath = params.inputImagePath;
                            objectResult.lowQuality = true;
                            objectResult.lowQualityReason = petsDetectRequest.lowQualityReason;
                            PluginResultUtil.successWithData(successCallback, objectResult);

                        }else {
                            // The face box query is nested inside the face model query so that
                            // both paths are in scope when key point detection is called.
                            modelManagerService.queryModel(MODEL_TYPE_PETS, new ModelCallback() {
                                @Override
                                public void onSuccess(String modelPath) {
                                    modelManagerService.queryModel(MODEL_FACE_PETS, new ModelCallback() {
                                        @Override
                                        public void onSuccess(String faceBoxModelPath) {
                                            petsDetectionService.detectFaceKeyPoints(TUNIPetsDetectionManager.this.getContext(), params.inputImagePath, faceBoxModelPath, modelPath, new IThingDataCallback<Pair<Rect, List<Point>>>() {
                                                @Override
                                                public void onSuccess(Pair<Rect, List<Point>> keyPointsInfo) {
                                                    DetectResult objectResult = new DetectResult();
                                                    objectResult.imagePath = params.inputImagePath;
                                                    // Angle checks run only when exactly 9 key points
                                                    // come back. A null list or any other count is
                                                    // reported as good quality with no reason set.
                                                    if (keyPointsInfo.second != null && keyPointsInfo.second.size() == 9) {
                                                        // Points 0 and 1 feed the rotation check and the
                                                        // whole list feeds the profile check. Rotation is
                                                        // tested first, so an image that fails both reports
                                                        // only the rotation reason.
                                                        if (!FaceAngleChecker.isRotationNormal(keyPointsInfo.second.get(0),
                                                                                               keyPointsInfo.second.get(1),
                                                                                               params.objectFaceRotationAngle)) {
                                                            objectResult.lowQuality = true;
                                                            objectResult.lowQualityReason = PetsDetectCheckError.CAT_FACE_ROTATION_ANGLE_ABNORMAL.getCode();
                                                        }else {
                                                            if (FaceAngleChecker.isProfileNormal(keyPointsInfo.second, params.objectFaceSideAngle)) {
                                                                objectResult.lowQuality = false;
                                                            }else {
                                                                objectResult.lowQuality = true;
                                                                objectResult.lowQualityReason = PetsDetectCheckError.CAT_FACE_PROFILE_ANGLE_ABNORMAL.getCode();
                                                            }
                                                        }
                                                    }else {
                                                        objectResult.lowQuality = false;
                                                    }
                                                    PluginResultUtil.successWithData(successCallback, objectResult);
                                                }

                                                @Override
                                                public void onError(String errorCode, String error) {
                                                    // Error code "-1" maps to the feature point
                                                    // inference error. Every other code, including null
                                                    // since Objects.equals accepts it, maps to the
                                                    // object detection inference error.
                                                    if (Objects.equals(errorCode, "-1")) {
                                                        PluginResultUtil.fail(errorCallback, ModelErrorCode.FEATURE_POINT_MODEL_INFERENCE_ERROR.getCode(), ModelErrorCode.FEATURE_POINT_MODEL_INFERENCE_ERROR.getDescription());
                                                    }else {
                                                        PluginResultUtil.fail(errorCallback, ModelErrorCode.OBJECT_DETECTION_MODEL_INFERENCE_ERROR.getCode(), ModelErrorCode.OBJECT_DETECTION_MODEL_INFERENCE_ERROR.getDescription());
                                                    }
                                                }
                                            });
                                        }

                                        @Override
                                        public void onError(String errorCode, String errorMessage) {
                                            // A failed face box model lookup is reported with the
                                            // same object detection inference error as the other
                                            // lookup failures.
                                            PluginResultUtil.fail(errorCallback, ModelErrorCode.OBJECT_DETECTION_MODEL_INFERENCE_ERROR.getCode(), ModelErrorCode.OBJECT_DETECTION_MODEL_INFERENCE_ERROR.getDescription());

                                        }

                                        @Override
                                        public void onProgress(String modelName, int progress) {
                                        }
                                    });
                                }

                                @Override
                                public void onError(String errorCode, String errorMessage) {

                                    PluginResultUtil.fail(errorCallback, ModelErrorCode.OBJECT_DETECTION_MODEL_INFERENCE_ERROR.getCode(), ModelErrorCode.OBJECT_DETECTION_MODEL_INFERENCE_ERROR.getDescription());
                                }

                                @Override
                                public void onProgress(String modelName, int progress) {
                                    // Only the pet face model query forwards progress to the front
                                    // end; the other model queries ignore theirs.
                                    DetectProgressEvent event = new DetectProgressEvent();
                                    event.progress = progress;
                                    onPetsDetectProgress(event);
                                }
                            });
                        }
                    }

                    // A detector failure is reported with the object detection inference error,
                    // and no model is queried after it.
                    @Override
                    public void onError(String errorCode, String error) {
                        PluginResultUtil.fail(errorCallback, ModelErrorCode.OBJECT_DETECTION_MODEL_INFERENCE_ERROR.getCode(), ModelErrorCode.OBJECT_DETECTION_MODEL_INFERENCE_ERROR.getDescription());
                    }
                });
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                // If the object model cannot be found the request ends here, before any detection
                // runs.
                PluginResultUtil.fail(errorCallback, ModelErrorCode.OBJECT_DETECTION_MODEL_INFERENCE_ERROR.getCode(), ModelErrorCode.OBJECT_DETECTION_MODEL_INFERENCE_ERROR.getDescription());
            }

            @Override
            public void onProgress(String modelName, int progress) {
            }
        });
    }

}
