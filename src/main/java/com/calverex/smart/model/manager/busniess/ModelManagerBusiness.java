/*
 * Posts the model type and file subtype to the thing.m.ai.model.file.list API, version 1.0, and
 * hands the call to Business.asyncArrayList, which reads the reply as ModelItemBean items.
 */
package com.calverex.smart.model.manager.busniess;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.model.manager.api.bean.ModelItemBean;

import java.util.ArrayList;

/**
 * The cloud's list of model files of a model type and file subtype.
 */
public class ModelManagerBusiness extends Business {

    public void getFileList(String type, String fileSubType, Business.ResultListener<ArrayList<ModelItemBean>> listener) {
        ThingApiParams params = new ThingApiParams("thing.m.ai.model.file.list", "1.0");
        params.putPostData("type", type);
        params.putPostData("fileSubType", fileSubType);
        // Nothing is returned here; the list reaches the caller only through the listener.
        asyncArrayList(params, ModelItemBean.class, listener);
    }
}
