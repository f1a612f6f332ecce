// Stand-in for the IoT platform SDK bean ProductRefBean: a product's reference settings.
package com.calverex.smart.home.sdk.bean;

import java.util.HashMap;
import java.util.Map;

public class ProductRefBean implements java.io.Serializable {
    public String productId;
    public Map<String, Object> configMetas = new HashMap<>();

    public String getProductId() { return productId; }
    public void setProductId(String v) { productId = v; }
    public Map<String, Object> getConfigMetas() { return configMetas; }
    public void setConfigMetas(Map<String, Object> v) { configMetas = v; }
}
