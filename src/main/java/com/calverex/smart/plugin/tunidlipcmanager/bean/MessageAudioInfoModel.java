package com.calverex.smart.plugin.tunidlipcmanager.bean;

/** What the camera message view tells the mini app: a message's audio playing. */
public class MessageAudioInfoModel {
}
