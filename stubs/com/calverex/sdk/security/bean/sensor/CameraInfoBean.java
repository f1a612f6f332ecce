// Stand-in for the IoT platform SDK bean CameraInfoBean: a camera and whether it is linked to a sensor.
package com.calverex.sdk.security.bean.sensor;

public class CameraInfoBean implements java.io.Serializable {
    public String deviceId;
    public String cameraType;
    public String name;
    public com.calverex.sdk.security.enums.CameraBindType type;
    public boolean isBindSensor;
    public boolean isSelect;

    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String v) { deviceId = v; }
    public String getCameraType() { return cameraType; }
    public void setCameraType(String v) { cameraType = v; }
    public String getName() { return name; }
    public void setName(String v) { name = v; }
    public com.calverex.sdk.security.enums.CameraBindType getType() { return type; }
    public void setType(com.calverex.sdk.security.enums.CameraBindType v) { type = v; }
    public boolean isBindSensor() { return isBindSensor; }
    public boolean getIsBindSensor() { return isBindSensor; }
    public void setIsBindSensor(boolean v) { isBindSensor = v; }
    public void setBindSensor(boolean v) { isBindSensor = v; }
    public boolean isSelect() { return isSelect; }
    public boolean getIsSelect() { return isSelect; }
    public void setIsSelect(boolean v) { isSelect = v; }
    public void setSelect(boolean v) { isSelect = v; }
    public static class MediaParams {
    public int duration;
    public int getDuration() { return duration; }
    }
}
