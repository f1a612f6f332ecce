package com.calverex.security.vas.message.api.bean;

/** Whether the home has unread service messages. */
public class MessageStatusBean {
    private boolean unread;

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }
}
