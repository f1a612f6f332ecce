/*
 * Resolves AI model files to local paths: it looks up a remembered path for a key, reuses it when
 * that file still exists, and otherwise fetches the model list from the backend, picks one entry,
 * downloads it into the app's ai/model directory and remembers the new path. Requests run from
 * queryModel through queryModelOfType to loadModel, then fetchModelList, downloadModel,
 * downloadToCache and downloadFile, and every result is reported through callbacks. onCreate must
 * run before any download because it sets modelCacheDir. onDestroy cancels downloads and drops the
 * lazily created backend helper.
 */
package com.calverex.smart.model.manager;

import android.text.TextUtils;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.model.manager.api.AiModelManagerService;
import com.calverex.smart.model.manager.api.bean.ModelCallback;
import com.calverex.smart.model.manager.api.bean.ModelItemBean;
import com.calverex.smart.model.manager.busniess.ModelManagerBusiness;
import com.calverex.smart.thingmodule_annotation.ThingService;

import java.io.File;
import java.util.ArrayList;

import unnamed.FileDownloader;
import unnamed.ModelItemSelector;

@ThingService
public class AiModelManagerServiceImpl extends AiModelManagerService {
    /**
     * Absolute path of the ai/model directory under the app files directory; it stays null until
     * onCreate runs.
     */
    private String modelCacheDir;
    /**
     * Created on the first fetchModelList and cleared in onDestroy, so a later fetch builds a new
     * one.
     */
    private ModelManagerBusiness modelManagerBusiness;

    private static String getFileName(String url) {
        int indexOriOfTokenMark = url.indexOf('?');
        int endIndex = indexOriOfTokenMark == -1 ? url.length() : indexOriOfTokenMark;

        int startIndex = url.lastIndexOf('/', endIndex);

        return url.substring(startIndex + 1, endIndex);
    }

    /**
     * Cuts at the last "/", e.g. "/files/ai/model/m.bin" gives "/files/ai/model"; null, empty or
     * slash-free input comes back unchanged.
     */
    private static String getParentPath(String path) {
        if (path == null || path.isEmpty()) {
            return path;
        }

        // 找到最后一个 "/"
        int lastSlashIndex = path.lastIndexOf("/");

        // 如果没有找到 "/"，返回原路径
        if (lastSlashIndex == -1) {
            return path;
        }

        // 返回父目录
        return path.substring(0, lastSlashIndex);
    }

    /**
     * Lists models of the given type with the "Normal" subtype, without touching the cache or
     * downloading.
     */
    @Override
    public void queryModelList(String type, final IThingResultCallback<ArrayList<ModelItemBean>> resultCallback) {
        fetchModelList(type,"Normal",resultCallback);
    }

    /**
     * Same as queryModelOfType with the "Normal" subtype.
     */
    @Override
    public void queryModel(String path,final ModelCallback callback) {
        queryModelOfType(path,"Normal",callback);
    }

    /**
     * Passes isCache as true, so a stored local path may be returned without any network call.
     */
    @Override
    public void queryModelOfType(String path, String fileSubType, ModelCallback callback) {
        loadModel(path,fileSubType,true,callback);
    }

    /**
     * The path argument is both the key for the stored local file path and the type sent to
     * fetchModelList.
     */
    @Override
    public void loadModel(final String path,String fileSubType, boolean isCache, final ModelCallback modelCallback){
        if(TextUtils.isEmpty(fileSubType)){
            fileSubType="Normal";
        }

        // Path saved under this key by an earlier successful download, if there was one.
        String modelPath = ThingSecurityPreferenceGlobalUtil.getString(path);
        L.i("AiModelManagerServiceImpl", "queryModel modelPath:" + modelPath);
        if (!TextUtils.isEmpty(modelPath) && isCache) {
            L.i("AiModelManagerServiceImpl", "queryModel cache check local file");
            File file = new File(modelPath);
            // A stored path whose file was deleted or is a directory falls through to a fresh
            // fetch and download.
            if (file.isFile() && file.exists()) {
                L.i("AiModelManagerServiceImpl", "queryModel cache file has exist");
                if (modelCallback != null) {
                    modelCallback.onSuccess(modelPath);
                }
                return;
            }
        }
        fetchModelList(path,fileSubType, new IThingResultCallback<ArrayList<ModelItemBean>>() {
            @Override
            public void onSuccess(ArrayList<ModelItemBean> result) {
                // ModelItemSelector decides which entry of the list is downloaded; a null choice
                // is reported as error "-1".
                ModelItemBean modelItemBean = ModelItemSelector.selectModel(result);
                if (modelItemBean == null) {
                    if (modelCallback != null) {
                        modelCallback.onError("-1", "ModelItemBean is null");
                    }
                    return;
                }
                downloadModel(modelItemBean.getFileUrl(), new ModelCallback() {
                    @Override
                    public void onSuccess(String modelPath) {
                        // Storing the path only after a successful download lets the next cached
                        // loadModel skip the network.
                        ThingSecurityPreferenceGlobalUtil.set(path, modelPath);
                        if (modelCallback != null) {
                            modelCallback.onSuccess(modelPath);
                        }
                    }

                    @Override
                    public void onError(String errorCode, String error) {
                        if (modelCallback != null) {
                            modelCallback.onError(errorCode, error);
                        }
                    }

                    @Override
                    public void onProgress(String url ,int progress) {
                        if (modelCallback != null) {
                            modelCallback.onProgress(url,progress);
                        }
                    }
                });
            }

            @Override
            public void onError(String s, String s1) {
                if (modelCallback != null) {
                    modelCallback.onError(s, s1);
                }
            }
        });
    }

    /**
     * Must run after onCreate; otherwise modelCacheDir is null and the target path becomes
     * "null/<name>".
     */
    @Override
    public void downloadToCache(String fileUrl, final IThingResultCallback<String> resultCallback) {
        try {
            String modelLocalUrl = modelCacheDir + "/" + getFileName(fileUrl);
            L.i("AiModelManagerServiceImpl", "modelLocalUrl:" + modelLocalUrl);
            downloadFile(fileUrl, modelLocalUrl, resultCallback);
        } catch (Exception e) {
            e.printStackTrace();
            if (resultCallback != null) {
                resultCallback.onError("-1", e.getMessage());
            }
        }
    }

    @Override
    public void downloadFile(String fileUrl, String modelLocalUrl, IThingResultCallback<String> resultCallback) {
        // Creates any missing parent directories so the downloader can write the target file.
        File rootFile = new File(getParentPath(modelLocalUrl));
        if(!rootFile.exists())
            rootFile.mkdirs();

        FileDownloader.downloadFile(fileUrl, modelLocalUrl, resultCallback);
    }

    public void fetchModelList(String type,String fileSubType, final IThingResultCallback<ArrayList<ModelItemBean>> resultCallback) {
        // Lazy creation pairs with onDestroy setting the field back to null.
        if (modelManagerBusiness == null) {
            modelManagerBusiness = new ModelManagerBusiness();
        }
        L.i("AiModelManagerServiceImpl", "fetchModelList type:" + type+", fileSubType:"+fileSubType);
        modelManagerBusiness.getFileList(type,fileSubType, new Business.ResultListener<ArrayList<ModelItemBean>>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, ArrayList<ModelItemBean> modelFileBeans, String s) {
                if (resultCallback != null) {
                    // The backend error code and message are passed to the caller unchanged.
                    resultCallback.onError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
                }
                L.i("AiModelManagerServiceImpl", "fetchModelList, fail,code=" + businessResponse.getErrorCode() + ",msg=" + businessResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, ArrayList<ModelItemBean> modelFileBeans, String s) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(modelFileBeans);
                }
                L.i("AiModelManagerServiceImpl", "fetchModelList, success, result" + businessResponse.result);
            }
        });
    }

    public void downloadModel(String fileUrl,ModelCallback modelCallback) {
        // ModelCallback is accepted where IThingResultCallback<String> is expected, so the
        // caller's callback receives the download result directly.
        downloadToCache(fileUrl, modelCallback);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The directory is created eagerly here so later downloads only need to build file paths
        // under it.
        File fileRoot = mBase.getFilesDir();
        File imageRoot = new File(fileRoot.getAbsoluteFile(), "ai/model/");
        if (!imageRoot.exists()) {
            imageRoot.mkdirs();
        }
        modelCacheDir = imageRoot.getAbsolutePath();
        L.i("AiModelManagerServiceImpl", "mModelCache: " + modelCacheDir);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops pending downloads before the backend helper is released.
        FileDownloader.cancelAll();
        if (modelManagerBusiness != null) {
            modelManagerBusiness.onDestroy();
            modelManagerBusiness = null;
        }
    }
}
