package com.calverex.smart.model.manager.api.bean;

import com.calverex.smart.home.sdk.callback.IThingResultCallback;

/**
 * Result of a model lookup or download: the local file path on success, and the whole-percent
 * download progress of the file at url on the way.
 */
public interface ModelCallback extends IThingResultCallback<String> {
    void onProgress(String url, int progress);
}
