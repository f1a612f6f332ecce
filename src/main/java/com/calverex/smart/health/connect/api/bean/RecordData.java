package com.calverex.smart.health.connect.api.bean;

/** One health record a panel writes to the phone's health data store. The tree names no field of it. */
public class RecordData {
}
