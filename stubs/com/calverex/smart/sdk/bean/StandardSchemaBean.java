// Stand-in for the IoT platform SDK's standard data point definition: a product's data point code
// and the standard code it maps to.
package com.calverex.smart.sdk.bean;

public class StandardSchemaBean implements java.io.Serializable {
    public String code;
    public String standardCode;
}
