package com.calverex.security.vas.message.data.bean;

/** One service message of a home, as the cloud sends it. */
public class ServiceMessageBean {
}
