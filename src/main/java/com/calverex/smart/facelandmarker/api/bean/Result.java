/*
 * Every field is final and set once by the full constructor, which the error constructor also
 * calls.
 */
package com.calverex.smart.facelandmarker.api.bean;

/** A detection's outcome: code 0 with the faces found, else an error code and message. */
public class Result {
    public final ThingFaceLandmarkerResult result;
    public final long inferenceTime;
    public final int inputImageHeight;
    public final int inputImageWidth;
    public final int code;
    public final String msg;

    /**
     * For failures: result is null and the time and sizes are 0, so read them only when code is 0.
     */
    public Result(int code, String msg) {
        this(null, 0, 0, 0, code, msg);
    }

    public Result(ThingFaceLandmarkerResult result, long inferenceTime, int inputImageHeight, int inputImageWidth,
                  int code, String msg) {
        this.result = result;
        this.inferenceTime = inferenceTime;
        this.inputImageHeight = inputImageHeight;
        this.inputImageWidth = inputImageWidth;
        this.code = code;
        this.msg = msg;
    }
}
