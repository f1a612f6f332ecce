package com.calverex.smart.personal.core.bean;

/** A service the cloud offers a home (the query's answer; no caller reads its fields). */
public class ServiceBean {
}
