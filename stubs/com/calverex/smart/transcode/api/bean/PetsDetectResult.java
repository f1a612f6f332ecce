// Stand-in for the transcode library's PetsDetectResult (served by no registry): what an object detection is asked
// (the photo, the model, the labels that count, the share of the photo the object must fill, 0 to 1).
package com.calverex.smart.transcode.api.bean;

import java.util.List;

public class PetsDetectResult {
    public float ratio;
    public String srcPath;
    public String modelPath;
    public List<String> LabelAllowList;
}
