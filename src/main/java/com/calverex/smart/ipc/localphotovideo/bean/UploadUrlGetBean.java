package com.calverex.smart.ipc.localphotovideo.bean;

/**
 * The cloud's answer to thing.m.ipc.ptz.panoramic.upload.url.get (PanoramicUploadBusiness.fetchUploadUrl),
 * parsed by its type; no line reads a field of it.
 */
public class UploadUrlGetBean {
}
