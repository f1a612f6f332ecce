package com.calverex.smart.encrypteddb.bean;

/**
 * One kept log line. Lines with the same repeat key belong to one repeated event.
 */
public class LogBean {
    private long id;
    private String repeatKey;
    private String content;
    private long time;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getRepeatKey() { return repeatKey; }
    public void setRepeatKey(String repeatKey) { this.repeatKey = repeatKey; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
}
