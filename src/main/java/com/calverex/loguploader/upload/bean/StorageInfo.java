package com.calverex.loguploader.upload.bean;

import java.io.Serializable;

/** Where the storage put one file: its bucket and object key, and the file's size. */
public class StorageInfo implements Serializable {
    public String bucket;
    public String objectKey;
    public long size;
}
