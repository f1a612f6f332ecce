package com.calverex.smart.login_privacy.bean;

import java.io.Serializable;

/**
 * A notice the user has to read: its id, its type (1 privacy policy, 2 user agreement, 3 and 4 the
 * other clauses), its text and the link to the full document.
 */
public class NoticeMsgBean implements Serializable {
    private String noticeId;
    private int type;
    private String content;
    private String link;

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
