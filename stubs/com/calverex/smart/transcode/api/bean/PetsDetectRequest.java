// Stand-in for the transcode library's PetsDetectRequest (served by no registry): an object detection's answer, whether
// the photo's quality is low and why (a PetsDetectCheckError code).
package com.calverex.smart.transcode.api.bean;

public class PetsDetectRequest {
    public boolean lowQuality;
    public int lowQualityReason;
}
