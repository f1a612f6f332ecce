// Stand-in for the IoT platform SDK class MessageEncryptImageKeyBean (the maker's SDK cannot be had): only the members the app calls.
package com.calverex.smart.sdk.bean.message;

public class MessageEncryptImageKeyBean implements java.io.Serializable {
}
