// Stand-in for the IoT platform SDK bean MessageBean: a security message of a home.
package com.calverex.sdk.security.bean.message;

public class MessageBean implements java.io.Serializable {
    public String id;
    public String title;
    public String content;
    public long time;

    public String getId() { return id; }
    public void setId(String v) { id = v; }
    public String getTitle() { return title; }
    public void setTitle(String v) { title = v; }
    public String getContent() { return content; }
    public void setContent(String v) { content = v; }
    public long getTime() { return time; }
    public void setTime(long v) { time = v; }
}
