/*
 * Model for an int day count with an enabled flag and its ValueSchemaBean.
 */
package com.calverex.smart.ipc.panelmore.model;

import com.calverex.smart.android.device.bean.ValueSchemaBean;

public interface ICameraRecordMaxDaysModel extends IPanelMoreModel {
    int getMaxDays();

    boolean isMaxDaysEnabled();

    void setMaxDays(int days);

    ValueSchemaBean getValueSchema();
}
