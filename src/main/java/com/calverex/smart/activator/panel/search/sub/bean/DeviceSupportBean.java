package com.calverex.smart.activator.panel.search.sub.bean;

/**
 * One sub-device kind a gateway supports, as the cloud lists it (SearchModel's query). No line of the
 * tree reads a field of it yet, so it holds none.
 */
public class DeviceSupportBean {
}
