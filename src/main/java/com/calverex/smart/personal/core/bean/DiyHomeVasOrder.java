package com.calverex.smart.personal.core.bean;

/** The user's DIY home value-added service order, as the cloud's order check answers it (its callers read nothing of it). */
public class DiyHomeVasOrder {
}
