package com.calverex.smart.camera.panelimpl.videoedit.model;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.ipc.panel.api.videoedit.VideoEditBean;

import java.util.ArrayList;

/**
 * The video editor's cloud calls: the files the cloud offers for a kind (the background tunes "Music", the
 * effects' models "AlgoModel") for a recording (stockId) of a home. The tree names no API for it, so the name
 * thing.m.ipc.video.edit.file.list is invented (README).
 */
public class VideoEditBusiness extends Business {

    public void getFileList(long stockId, String homeId, String fileType, ResultListener<ArrayList<VideoEditBean>> listener) {
        ThingApiParams params = new ThingApiParams("thing.m.ipc.video.edit.file.list", "1.0");
        params.putPostData("stockId", stockId);
        params.putPostData("homeId", homeId);
        params.putPostData("fileType", fileType);
        asyncArrayList(params, VideoEditBean.class, listener);
    }
}
