// Stand-in for the IoT platform SDK class ConnectResult (the maker's SDK cannot be had): only the members the app calls.
package com.calverex.smart.sdk.bean;

public class ConnectResult implements java.io.Serializable {
}
