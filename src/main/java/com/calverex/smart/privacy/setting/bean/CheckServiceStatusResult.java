package com.calverex.smart.privacy.setting.bean;

/** The cloud's answer on the user's value-added services before the account is deleted: the device removal's answer. */
public class CheckServiceStatusResult extends com.calverex.smart.device.remove.bean.CheckServiceStatusResult {
}
