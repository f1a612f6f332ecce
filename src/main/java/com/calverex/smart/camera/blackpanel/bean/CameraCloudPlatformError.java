package com.calverex.smart.camera.blackpanel.bean;

/**
 * The camera's answer to a collection point request, as its memory point data point reports it:
 * {"type":1,"data":{"error":0}}. Type 1 is an add, 2 a rename, 4 a delete; error 0 is success.
 */
public class CameraCloudPlatformError {
    private int type;
    private DataBean data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int error;

        public int getError() {
            return error;
        }

        public void setError(int error) {
            this.error = error;
        }
    }
}
