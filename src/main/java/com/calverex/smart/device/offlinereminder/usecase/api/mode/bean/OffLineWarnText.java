package com.calverex.smart.device.offlinereminder.usecase.api.mode.bean;

/** The cloud's offline reminder text (thing.m.client.conf.get); no caller reads its fields yet. */
public class OffLineWarnText {
}
