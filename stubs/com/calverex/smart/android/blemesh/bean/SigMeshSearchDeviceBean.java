// Stand-in for the IoT platform SDK bean SigMeshSearchDeviceBean: a SIG mesh device a scan found.
package com.calverex.smart.android.blemesh.bean;

public class SigMeshSearchDeviceBean extends SearchDeviceBean {
}
