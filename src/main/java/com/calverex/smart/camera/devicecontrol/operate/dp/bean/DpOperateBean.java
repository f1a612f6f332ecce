package com.calverex.smart.camera.devicecontrol.operate.dp.bean;

import com.calverex.smart.android.device.bean.SchemaBean;

/**
 * A camera data point to send: its category, product, id, current value and schema; a subclass
 * writes the dps JSON of a change (getDps) or of a given value (getDps(newValue)).
 */
public abstract class DpOperateBean {
    protected final String category;
    protected final String productId;
    protected final String dpId;
    protected final Object curDpValue;
    protected final SchemaBean schemaBean;

    protected DpOperateBean(String category, String productId, String dpId, Object curDpValue, SchemaBean schemaBean) {
        this.category = category;
        this.productId = productId;
        this.dpId = dpId;
        this.curDpValue = curDpValue;
        this.schemaBean = schemaBean;
    }

    public abstract String getDps();

    public abstract String getDps(Object newValue);
}
