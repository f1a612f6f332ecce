package com.calverex.smart.device.detail.bean;

/** One third-party control (voice assistant) entry of m.voice.app.third.party.info; no caller reads its fields yet. */
public class ThirdControlInnerBean {
}
