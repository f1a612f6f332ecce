// Stand-in for the IoT platform SDK class MessageEncryptImageKeyRequest (the maker's SDK cannot be had): only the members the app calls.
package com.calverex.smart.sdk.bean.message;

public class MessageEncryptImageKeyRequest implements java.io.Serializable {
}
