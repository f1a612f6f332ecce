package com.calverex.smart.feedback.base.bean;

/** A message of a feedback thread: its text, when it was sent, and who sent it (0 the user, 1 a reply). */
public class FeedbackMsgBean {
    private String content;
    private long ctime;
    private int type;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCtime() {
        return ctime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
