package com.calverex.loguploader.upload.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The index of one log upload: who and what app sent it, for which day, and the stored files. */
public class LogIndex implements Serializable {
    public String appId;
    public String appVersion;
    public int appVersionCode;
    public String platform;
    public String date;
    public String uid;
    public HashMap<String, Serializable> extra = new HashMap<>();
    public final List<StorageInfo> files = new ArrayList<>();

    public synchronized void addStorageInfo(StorageInfo info) {
        if (info != null) {
            files.add(info);
        }
    }
}
