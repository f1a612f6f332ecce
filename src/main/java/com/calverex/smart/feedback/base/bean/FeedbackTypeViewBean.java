package com.calverex.smart.feedback.base.bean;

/** A feedback type the user may choose: its type (a thread's hdType) and its name. */
public class FeedbackTypeViewBean {
    private int type;
    private String name;

    public int getType() { return type; }

    public void setType(int type) { this.type = type; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }
}
