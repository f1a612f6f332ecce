package com.calverex.smart.message.base.bean;

/**
 * One tab of the message centre: a message type with its title and whether it has unread
 * messages (its red dot).
 */
public class MessageContainerBean {

    private final int msgType;
    private final String title;
    private boolean showRedDot;

    public MessageContainerBean(int msgType, String title) {
        this.msgType = msgType;
        this.title = title;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShowRedDot() {
        return showRedDot;
    }

    public void setShowRedDot(boolean showRedDot) {
        this.showRedDot = showRedDot;
    }

    public String getContentDesc() {
        return title;
    }

    /** The message type of this tab's list; a list's MessageListRefreshEvent carries the same one. */
    public int getFragmentTag() {
        return msgType;
    }

    /** The tab's icon: none of the tabs has one. */
    public int getImgRes() {
        return 0;
    }

    public String getEventName() {
        return "message_tab_" + msgType;
    }
}
