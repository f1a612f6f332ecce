package com.calverex.smart.plugin.tunidlipcmanager.bean;

/** What the camera message view tells the mini app: a message's video ended. */
public class MessageVideoFinishModel {
}
