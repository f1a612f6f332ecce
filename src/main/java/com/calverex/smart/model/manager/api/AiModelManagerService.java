/*
 * Declares the model service contract: listing models by type, resolving a model to a local path
 * with optional cache reuse, and downloading files either into the service's cache directory or to
 * a caller-chosen path, with all results reported through callbacks.
 */
package com.calverex.smart.model.manager.api;

import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.model.manager.api.bean.ModelCallback;
import com.calverex.smart.model.manager.api.bean.ModelItemBean;

import java.util.ArrayList;

import unnamed.BaseService;

public abstract class AiModelManagerService extends BaseService {
    public abstract void queryModelList(String type,final IThingResultCallback<ArrayList<ModelItemBean>> resultCallback);

    public abstract void queryModel(String mode, final ModelCallback modelCallback);

    public abstract void queryModelOfType(String type, String fileSubType, final ModelCallback modelCallback);

    /**
     * In the implementation, isCache decides whether a previously stored local path may be
     * returned without fetching the list.
     */
    public abstract void loadModel(final String path,String fileSubType, boolean isCache, final ModelCallback modelCallback);

    public abstract void downloadToCache(String fileUrl, final IThingResultCallback<String> resultCallback);
    public abstract void downloadFile(String fileUrl, String localPath, IThingResultCallback<String> resultCallback);
}
