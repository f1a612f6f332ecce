package com.calverex.smart.plugin.tunidifflayermanager.bean;

/** An event a native view sends its page. The tree names no field of it. */
public class NativeUploadData {
}
