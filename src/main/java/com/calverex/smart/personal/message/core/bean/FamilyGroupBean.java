package com.calverex.smart.personal.message.core.bean;

/** The home a device or an automation belongs to, as the cloud answers it (no caller reads its fields). */
public class FamilyGroupBean {
}
