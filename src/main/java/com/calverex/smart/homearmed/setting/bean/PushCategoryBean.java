/*
 * Holds four int settings, one for each channel: email, push, SMS and voice call. The values are
 * stored as given with no range check and read 0 when never set.
 */
package com.calverex.smart.homearmed.setting.bean;

public class PushCategoryBean {

    private int email;
    private int push;
    private int sms;
    private int voicecall;

    public int getEmail() {
        return email;
    }

    public int getPush() {
        return push;
    }

    public int getSms() {
        return sms;
    }

    public int getVoicecall() {
        return voicecall;
    }

    public void setEmail(int email) {
        this.email = email;
    }

    public void setPush(int push) {
        this.push = push;
    }

    public void setSms(int sms) {
        this.sms = sms;
    }

    public void setVoicecall(int voicecall) {
        this.voicecall = voicecall;
    }
}
