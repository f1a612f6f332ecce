package com.calverex.smart.ipc.panel.api.recognition.bean;

/** The state of a camera's recognition service (a cloud plan): never bought, expired, unknown, or running. */
public enum RecognitionServiceEnum {
    NEVER,
    EXPIRE,
    DEFAULT,
    RUNNING
}
