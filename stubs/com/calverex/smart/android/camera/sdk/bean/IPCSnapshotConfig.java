// Stand-in for the IoT platform SDK bean IPCSnapshotConfig: where a camera snapshot is saved.
package com.calverex.smart.android.camera.sdk.bean;

public class IPCSnapshotConfig implements java.io.Serializable {
    public String dictionary;
    public String fileName;
    public int rotateMode;

    public String getDictionary() { return dictionary; }
    public void setDictionary(String v) { dictionary = v; }
    public String getFileName() { return fileName; }
    public void setFileName(String v) { fileName = v; }
    public void setRotateMode(int v) { rotateMode = v; }
}
