// Stand-in for the transcode library's PetsDetectCheckError (served by no registry): why a pet photo's quality is low.
// No line gives the codes: these numbers are ours.
package com.calverex.smart.transcode.api.bean;

public enum PetsDetectCheckError {
    IMAGE_OVEREXPOSURE(1),
    CAT_FACE_ROTATION_ANGLE_ABNORMAL(2),
    CAT_FACE_PROFILE_ANGLE_ABNORMAL(3);

    private final int code;

    PetsDetectCheckError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
