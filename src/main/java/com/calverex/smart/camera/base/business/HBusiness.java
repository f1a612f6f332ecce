package com.calverex.smart.camera.base.business;

import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.camera.base.bean.ProductConfigBean;

import java.util.ArrayList;

/**
 * The camera products' configuration from the cloud (no line names its API: asked for by the caller's
 * name, getProductConfig): one entry per product id of the JSON array asked for.
 */
public class HBusiness extends Business {

    private static final String API_PRODUCT_CONFIG = "getProductConfig";

    public void getProductConfig(String productIds, ResultListener<ArrayList<ProductConfigBean>> listener) {
        ApiParams params = new ApiParams(API_PRODUCT_CONFIG, "1.0");
        params.putPostData("productIds", productIds);
        asyncArrayList(params, ProductConfigBean.class, listener);
    }
}
