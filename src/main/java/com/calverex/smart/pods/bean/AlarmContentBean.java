package com.calverex.smart.pods.bean;

/** The alarm content query's answer: the rule's alarm text for a device. */
public class AlarmContentBean {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
