package com.calverex.smart.alexa.authorize.api.bean;

/**
 * Posted on the SDK's event bus when a device's Alexa account is signed out.
 */
public class AvsSignOutModel {
}
