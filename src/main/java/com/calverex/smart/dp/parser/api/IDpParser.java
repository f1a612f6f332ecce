package com.calverex.smart.dp.parser.api;

import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.sdk.bean.StandardSchemaBean;

/**
 * One data point of a device or group, read through its product schema: its id, its definition,
 * its current value, and the command that sets a new value.
 */
public interface IDpParser<T> {

    String getDpId();

    SchemaBean getSchema();

    /** The product's standard definition of this data point, null when the product has none. */
    StandardSchemaBean getStandardSchema();

    T getValue();

    /** The data point command (a JSON object of id and value) that sets value. */
    String getDps(T value);
}
