// Stand-in for the IoT platform SDK's standard product configuration: the standard definitions of
// a product's data points. The stand-in products hold none.
package com.calverex.smart.sdk.bean;

import java.util.ArrayList;
import java.util.List;

public class StandardProductConfigBean implements java.io.Serializable {
    public List<StandardSchemaBean> schemas = new ArrayList<>();
}
